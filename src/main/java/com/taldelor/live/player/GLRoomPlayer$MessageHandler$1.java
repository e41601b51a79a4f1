package com.taldelor.live.player;

import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.utils.TaldelorLog;

/**
 * Polling result. Errors and a STOPPED state schedule another poll after 5000 ms. A STARTING state
 * starts playback and ends polling.
 */
final class GLRoomPlayer$MessageHandler$1 implements GLRoomPlayer$LiveStateCallback {
    private GLRoomPlayer$MessageHandler parent;

    private GLRoomSession session;

    /**
     * The session is captured when the poll is sent, so results for a replaced session are
     * ignored.
     */
    GLRoomPlayer$MessageHandler$1(GLRoomPlayer$MessageHandler parent) {
        this.parent = parent;
        session = this.parent.player.roomSession;
    }

    @Override
    public final void onResult(int code, GLRoomPlayer$LiveState state) {
        if (this.parent.player.state != PlayerState.STOPPED) {
            if (code != 200) {
                parent.player.postRefreshLiveState(false);
            } else if (this.parent.player.state == PlayerState.PLAYING && session.equals(parent.player.roomSession)) {
                parent.player.setLiveState(state);
                if (state == GLRoomPlayer$LiveState.STOPPED) {
                    parent.player.postRefreshLiveState(false);
                }
                TaldelorLog.d(GLRoomPlayer.TAG, "livestate " + state);
            }

        }
    }
}
