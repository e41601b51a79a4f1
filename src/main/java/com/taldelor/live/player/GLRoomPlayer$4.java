package com.taldelor.live.player;

import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.LiveContext;

/**
 * HTTP reply handler. Unlike the socket path, it passes the result on directly without posting to
 * the handler.
 */
final class GLRoomPlayer$4 implements GLRoomSession.Callback {

    private GLRoomPlayer player;
    private GLRoomPlayer$LiveStateCallback callback;

    private GLRoomSession session;

    /**
     * The session is captured at request time, so a result for a replaced session is ignored.
     */
    GLRoomPlayer$4(GLRoomPlayer player, GLRoomPlayer$LiveStateCallback callback) {
        this.player = player;
        this.callback = callback;
        this.session = player.roomSession;
    }

    @Override
    public final void onFinish(int code, Object result) {
        LiveContext liveContext = (LiveContext) result;
        if (this.session == player.roomSession && callback != null) {
            GLRoomPlayer$LiveState state = null;
            if (liveContext != null) {
                // Status 0 maps to STOPPED and 1 to STARTING. Other values, or a null context,
                // give a null state with the session's code.
                switch (liveContext.getRecordingStatus()) {
                    case 0:
                        state = GLRoomPlayer$LiveState.STOPPED;
                        break;

                    case 1:
                        state = GLRoomPlayer$LiveState.STARTING;
                        break;
                }
            }

            callback.onResult(code, state);
        }
    }
}
