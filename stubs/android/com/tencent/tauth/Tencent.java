package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ connect SDK's Tencent entry point. There is no QQ app or service here
 * unless a test signs a QQ account in (signInAs): until then sign-in reports onCancel at once and
 * no session is valid. Once signed in, login completes at once with the account's openid and a
 * token, and the session (its QQToken) carries the account's profile for UserInfo. Share always
 * reports onCancel; nothing goes over the network.
 */
public class Tencent {
    /** The QQ account signed in on the stand-in's QQ app: openid and profile, or null. */
    private static JSONObject account;

    private QQToken token = new QQToken(null);

    private Tencent() {
    }

    /** For tests: the QQ app is signed in as this account (null openId: the user cancels sign-in). */
    public static void signInAs(String openId, String nickname, String gender, String figureUrl) {
        if (openId == null) {
            account = null;
            return;
        }
        try {
            account = new JSONObject().put("openid", openId).put("nickname", nickname).put("gender", gender)
                    .put("figureurl_qq_2", figureUrl);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        if (account == null) {
            listener.onCancel();
            return;
        }
        token = new QQToken(account);
        try {
            listener.onComplete(new JSONObject().put("ret", 0).put("openid", account.getString("openid"))
                    .put("access_token", Long.toHexString(System.nanoTime())).put("expires_in", 7776000));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isSessionValid() {
        return token.account != null;
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    /** Nothing was started in another app, so there is no result to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
