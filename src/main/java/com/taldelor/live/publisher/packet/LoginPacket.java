package com.taldelor.live.publisher.packet;

import com.taldelor.live.core.socketIO.packet.LoginReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Anchor login on the status server: the socket login with the token, plus forceLogin, which
 * takes the place of an earlier login of the same account.
 */
public class LoginPacket extends LoginReq {
    public boolean forceLogin;

    @Override
    protected JSONObject encodeData() throws JSONException {
        super.encodeData();
        getData().put("forceLogin", forceLogin);
        return getData();
    }
}
