package com.elmetra.shopping.android.client.utils;

/**
 * 分享结果回调，由 ShareManager.callback 持有。result 为 1 表示分享成功，0 表示失败或取消。
 */
public interface ShareCallback {
    void onShareResult(int result);
}
