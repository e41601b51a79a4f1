package com.taldelor.live.player;

import com.taldelor.live.core.socketIO.SocketIOClient;
import com.taldelor.live.player.ack.StatusAck;

/**
 * Socket reply handler. Results are posted to the player's handler so callbacks run on the main
 * thread.
 */
final class GLRoomPlayer$3 implements SocketIOClient.SocketClientCallback {

    private final GLRoomPlayer player;
    final GLRoomPlayer$LiveStateCallback callback;

    GLRoomPlayer$3(GLRoomPlayer player, GLRoomPlayer$LiveStateCallback callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public final void onFailure(SocketIOClient client, int errorCode, String errorMsg) {
        if (callback != null) {
            player.handler.post(new GLRoomPlayer$3$2(this));
        }

    }

    @Override
    public final void onSuccess(SocketIOClient client, Object answer) {
        StatusAck answer2 = (StatusAck) answer;
        GLRoomPlayer$LiveState state = null;
        // Status 0 maps to STOPPED, 1 to STARTING, and any other value to null.
        int status = answer2.getStatus();
        if (status == 0) {
            state = GLRoomPlayer$LiveState.STOPPED;
        } else if (status == 1) {
            state = GLRoomPlayer$LiveState.STARTING;
        }

        if (callback != null) {
            player.handler.post(new GLRoomPlayer$3$1(this, state));
        }

    }
}
