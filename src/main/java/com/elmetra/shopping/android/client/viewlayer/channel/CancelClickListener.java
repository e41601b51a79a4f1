/*
 * Dismisses the fragment's mobile-data warning dialog when its cancel button is tapped, so
 * playback is not started.
 */
package com.elmetra.shopping.android.client.viewlayer.channel;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ChannelFragment fragment;

    CancelClickListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.wlanDialog.dismiss();
    }
}
