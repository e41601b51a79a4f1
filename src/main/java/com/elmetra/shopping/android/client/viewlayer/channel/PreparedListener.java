/*
 * Hides the buffering indicator once the player reports the stream prepared; the play, selection
 * and continue handlers turn it on before starting.
 */
package com.elmetra.shopping.android.client.viewlayer.channel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class PreparedListener implements IMediaPlayer.OnPreparedListener {
    final ChannelFragment fragment;

    PreparedListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        fragment.videoView.setIndicatorVisibility(false);

    }

}
