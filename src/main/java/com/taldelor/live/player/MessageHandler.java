package com.taldelor.live.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the looper GLPlayer passes in, the main looper, so listener callbacks arrive on the main
 * thread.
 */
final class MessageHandler extends Handler {

    private GLPlayer player;

    public MessageHandler(GLPlayer player, Looper looper) {
        super(looper);
        this.player = player;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // GLPlayer sends MESSAGE_RECONNECT_PLAYER and MESSAGE_ERROR. For errors, arg1 carries
        // the code; other codes are ignored.
        switch (msg.what) {
            // reconnect request
            case GLPlayer.MESSAGE_RECONNECT_PLAYER: {
                player.doReconnect();
            }
            break;
            // error report
            case GLPlayer.MESSAGE_ERROR: {
                if (player.getListener() != null) {
                    player.getListener().onPlayerError(player, msg.arg1);
                }
            }
            break;
            default: {
            }
        }
    }
}
