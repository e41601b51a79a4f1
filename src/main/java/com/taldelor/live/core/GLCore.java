package com.taldelor.live.core;

import com.taldelor.live.core.model.RoomIdType;

/**
 * Entry point of the live SDK for the app.
 */
public final class GLCore {

    private GLCore() {
    }

    /**
     * The session still has to be authorised with GLRoomSession.auth before it is valid.
     */
    public static GLRoomSession createSession(String roomId, String pwd, String nickName, RoomIdType roomIdType) {
        return new GLRoomSession(roomId, pwd, nickName, roomIdType);
    }
}
