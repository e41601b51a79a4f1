package com.taldelor.live.core;

import com.taldelor.live.core.model.RoomIdType;

/**
 * Entry point of the live SDK for the app.
 */
public final class GLCore {

    private GLCore() {
    }

    /**
     * Called once when the app starts: the app key and the base url of the live service's route
     * and log endpoints, both from the app's settings.
     */
    public static void init(String appkey, String serviceUrl) {
        GLConfig.appkey = appkey;
        GLConfig.serviceUrl = serviceUrl;
    }

    /**
     * The session still has to be authorised with GLRoomSession.auth before it is valid.
     */
    public static GLRoomSession createSession(String roomId, String pwd, String nickName, RoomIdType roomIdType) {
        return new GLRoomSession(roomId, pwd, nickName, roomIdType);
    }
}
