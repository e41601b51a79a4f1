package com.taldelor.live.player;

import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.utils.TaldelorLog;

/**
 * Handles the live-state result for the query started by play().
 */
final class GLRoomPlayer$1 implements GLRoomPlayer$LiveStateCallback {

    private GLRoomPlayer player;

    private GLRoomSession session;

    /**
     * The session is captured at request time, so a result for a replaced session is ignored.
     */
    GLRoomPlayer$1(GLRoomPlayer player) {
        this.player = player;
        session = this.player.roomSession;
    }

    @Override
    public final void onResult(int code, GLRoomPlayer$LiveState state) {
        if (this.player.state != PlayerState.STOPPED) {

            // A non-200 code posts -101. A STOPPED state posts -104 and polls again after 5000 ms.
            // A STARTING state starts playback.
            if (code != 200) {
                TaldelorLog.e(GLRoomPlayer.TAG, "get live state failed");
                player.stopPlayer();
                player.postError(-101);
            } else if (this.player.state == PlayerState.PLAYING && session.equals(player.roomSession)) {
                TaldelorLog.e(GLRoomPlayer.TAG, "live state is " + state);
                player.setLiveState(state);
                if (state == GLRoomPlayer$LiveState.STOPPED) {
                    player.stopPlayer();
                    this.player.postError(-104);
                    this.player.postRefreshLiveState(false);
                    return;
                }

                this.player.tryToStartPlayer();
            }

        }
    }
}
