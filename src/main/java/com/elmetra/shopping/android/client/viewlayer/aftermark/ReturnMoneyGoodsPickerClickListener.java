/*
 * Click handler for ReturnMoneyGoodsActivity that passes straight to its imageHelper's
 * showPickDialog, keeping no state beyond the activity reference.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import android.view.View;

final class ReturnMoneyGoodsPickerClickListener implements View.OnClickListener {
    final ReturnMoneyGoodsActivity activity;

    ReturnMoneyGoodsPickerClickListener(ReturnMoneyGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.imageHelper.showPickDialog();
    }
}
