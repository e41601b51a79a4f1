package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Stand-in for the QQ connect SDK's user-profile request: the profile (nickname, gender,
 * figureurl_qq_2) of the account the session's token belongs to, or an error without a session.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (token == null || token.account == null) {
            listener.onError(new UiError());
        } else {
            listener.onComplete(token.account);
        }
    }
}
