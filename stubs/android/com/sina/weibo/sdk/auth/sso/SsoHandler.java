package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK's sign-in handler. There is no Weibo app or service here unless a
 * test signs a Weibo account in (signInAs): until then authorize reports onCancel at once. Once
 * signed in, authorize completes at once with the account's uid, name and a fresh token. No
 * result ever comes back through authorizeCallBack, as nothing is started in another app.
 */
public class SsoHandler {
    /** The Weibo account signed in on the stand-in's Weibo app (uid, userName), or null. */
    private static String[] account;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    /** For tests: the Weibo app is signed in as this account (null uid: the user cancels). */
    public static void signInAs(String uid, String userName) {
        account = uid == null ? null : new String[] { uid, userName };
    }

    public void authorize(WeiboAuthListener listener) {
        if (account == null) {
            listener.onCancel();
            return;
        }
        Bundle values = new Bundle();
        values.putString("uid", account[0]);
        values.putString("userName", account[1]);
        values.putString("access_token", Long.toHexString(System.nanoTime()));
        values.putString("expires_in", "2592000");
        listener.onComplete(values);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
