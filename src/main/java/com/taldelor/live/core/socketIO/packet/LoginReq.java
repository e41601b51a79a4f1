package com.taldelor.live.core.socketIO.packet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs a socket in with an access token; answered by LoginAck.
 */
public class LoginReq extends BaseSocketReq<LoginAck> {

    public String token;

    public LoginReq() {
        super(LoginAck.TYPE, LoginAck.class);
    }

    @Override
    protected JSONObject encodeData() throws JSONException {
        getData().put("token", token);
        return getData();
    }
}
