/*
 * Confirms playback on mobile data from the warning dialog: it closes the dialog and starts the
 * current videoUrl with the buffering indicator shown and the play button hidden.
 */
package com.elmetra.shopping.android.client.viewlayer.channel;

import android.view.View;

final class ContinueClickListener implements View.OnClickListener {
    final ChannelFragment fragment;

    ContinueClickListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.wlanDialog.dismiss();
        fragment.videoView.setVideoPath(fragment.videoUrl);
        fragment.videoView.setIndicatorVisibility(true);
        fragment.videoView.start();
        fragment.playButton.setVisibility(View.GONE);
    }
}
