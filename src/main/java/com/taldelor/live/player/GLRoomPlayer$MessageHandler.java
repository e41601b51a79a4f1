package com.taldelor.live.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taldelor.live.core.utils.TaldelorLog;

/**
 * Runs on the main looper. Its queue is cleared by stop() and release().
 */
final class GLRoomPlayer$MessageHandler extends Handler {

    final GLRoomPlayer player;

    public GLRoomPlayer$MessageHandler(GLRoomPlayer player, Looper mainLooper) {
        super(mainLooper);
        this.player = player;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 刷新直播状态
            case 32:
                player.requestLiveState(new GLRoomPlayer$MessageHandler$1(this));
                break;
            // 连接超时
            case 33:
                TaldelorLog.e(GLRoomPlayer.TAG, "connect timeout");
                player.stopPlayer();
                player.postError(-102);
                // The stream is stopped and the error posted before the reconnect, matching the
                // onResume path.
                player.tryReconnect(true);

                break;

            default:
                break;
        }
    }
}
