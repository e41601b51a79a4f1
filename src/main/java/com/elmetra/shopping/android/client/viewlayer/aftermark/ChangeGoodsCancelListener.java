/*
 * Action callback bound to ChangeGoodsActivity whose onAction has an empty body, so invoking it
 * leaves the activity unchanged.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import com.elmetra.shopping.android.client.utils.ActionCallback;

final class ChangeGoodsCancelListener implements ActionCallback {
    final ChangeGoodsActivity activity;

    ChangeGoodsCancelListener(ChangeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
    }
}
