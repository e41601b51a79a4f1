/*
 * Handles the Weibo OAuth outcome for a ShareManager. Only a token that passes isSessionValid
 * stays in owner.mAccessToken, and only then is postWeibo called. An invalid token, an exception
 * or a cancel each report 0 to owner.callback when one is set.
 */
package com.elmetra.shopping.android.client.utils;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 微博授权结果。拿到有效的 token 后保存在 ShareManager 并发出微博；失败或取消时回调 0。
 */
final class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
    final ShareManager owner;

    WeiboAuthListener(ShareManager owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Bundle values) {
        // The token is stored before the validity check, so an invalid one must be cleared again
        // below. Otherwise mAccessToken would keep a token that isSessionValid rejects.
        owner.mAccessToken = Oauth2AccessToken.parseAccessToken(values);
        if (owner.mAccessToken.isSessionValid()) {
            // No result is reported on this path; only the failure branches call the callback
            // here.
            owner.postWeibo();
        } else {
            owner.mAccessToken = null;
            if (owner.callback != null) {
                owner.callback.onShareResult(0);
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        if (owner.callback != null) {
            owner.callback.onShareResult(0);
        }
    }

    @Override
    public void onCancel() {
        if (owner.callback != null) {
            owner.callback.onShareResult(0);
        }
    }
}
