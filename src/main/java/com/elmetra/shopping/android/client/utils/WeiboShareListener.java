/*
 * RequestListener for the Weibo post request. The response text is ignored, so any completed
 * request reports 1 and an exception reports 0. A null owner.callback silences both outcomes.
 */
package com.elmetra.shopping.android.client.utils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * 发微博的结果，转给 ShareManager.callback：成功为 1，失败为 0。
 */
final class WeiboShareListener implements RequestListener {
    final ShareManager owner;

    WeiboShareListener(ShareManager owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {
        if (owner.callback != null) {
            owner.callback.onShareResult(1);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        if (owner.callback != null) {
            owner.callback.onShareResult(0);
        }
    }
}
