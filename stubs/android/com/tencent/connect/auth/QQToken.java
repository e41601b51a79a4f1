package com.tencent.connect.auth;

import org.json.JSONObject;

/**
 * Stand-in for the QQ connect SDK's session token: the signed-in account (openid and profile),
 * or null when nobody signed in.
 */
public class QQToken {
    public final JSONObject account;

    public QQToken(JSONObject account) {
        this.account = account;
    }
}
