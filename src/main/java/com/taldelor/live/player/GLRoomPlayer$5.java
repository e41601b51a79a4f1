package com.taldelor.live.player;

/**
 * Runs after an interruption. On an error, or while the broadcast is still on, it posts -102 and
 * reconnects.
 */
final class GLRoomPlayer$5 implements GLRoomPlayer$LiveStateCallback {
    private GLRoomPlayer player;

    GLRoomPlayer$5(GLRoomPlayer player) {
        this.player = player;
    }

    @Override
    public final void onResult(int code, GLRoomPlayer$LiveState state) {
        if (code == 200) {
            player.setLiveState(state);
        }

        if (code != 200 || state == GLRoomPlayer$LiveState.STARTING) {
            player.stopPlayer();
            player.postError(-102);
            player.tryReconnect(false);
        }
    }
}
