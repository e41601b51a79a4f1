/*
 * Rewinds the finished beep player to position zero, so QRActivity's next start plays the sound
 * from the beginning.
 */
package com.elmetra.shopping.android.client.viewlayer.qr;

import android.media.MediaPlayer;

final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final QRActivity activity;

    BeepCompletionListener(QRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}
