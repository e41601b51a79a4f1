package com.elmetra.shopping.android.client.viewlayer.channel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class ErrorListener implements IMediaPlayer.OnErrorListener {
    final ChannelFragment fragment;

    ErrorListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        // Returning true reports each error as handled, so no further default error handling runs.
        return true;
    }
}
