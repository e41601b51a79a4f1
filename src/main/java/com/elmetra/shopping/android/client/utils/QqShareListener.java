/*
 * Implements the QQ SDK's IUiListener for a ShareManager. Each outcome reads owner.callback when
 * it arrives, so the callback ShareManager holds at that moment gets the result, and nothing
 * happens when it is null. A completed share reports 1; an error or a cancel reports 0.
 */
package com.elmetra.shopping.android.client.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ 分享的结果，转给 ShareManager.callback：完成为 1，出错或取消为 0。
 */
final class QqShareListener implements IUiListener {
    final ShareManager owner;

    QqShareListener(ShareManager owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object response) {
        if (owner.callback != null) {
            owner.callback.onShareResult(1);
        }
    }

    @Override
    public void onError(UiError error) {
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
