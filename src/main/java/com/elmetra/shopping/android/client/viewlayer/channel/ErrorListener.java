package com.elmetra.shopping.android.client.viewlayer.channel;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class ErrorListener implements IMediaPlayer.OnErrorListener {
    final ChannelFragment fragment;

    ErrorListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        // A stream that fails stops the buffering indicator and shows the play button again, so it
        // can be retried. Returning true reports the error as handled, so no further default error
        // handling runs.
        fragment.videoView.setIndicatorVisibility(false);
        fragment.playButton.setVisibility(View.VISIBLE);
        return true;
    }
}
