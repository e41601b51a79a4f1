package com.taldelor.live.core.socketIO.packet;

import org.json.JSONObject;

/**
 * Answer to LoginReq with the account and nickname the server knows the token by.
 */
public class LoginAck extends BaseSocketACK {

    static final int TYPE = 1001;

    private String account;
    private String nickname;

    public LoginAck() {
        super(TYPE);
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    protected void decodeData(JSONObject obj) {
        account = obj.optString("account");
        nickname = obj.optString("nickname");
    }
}
