/*
 * Click handler for ChangeGoodsActivity that passes straight to its imageHelper's showPickDialog,
 * keeping no state beyond the activity reference.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import android.view.View;

final class ChangeGoodsPickerClickListener implements View.OnClickListener {
    final ChangeGoodsActivity activity;

    ChangeGoodsPickerClickListener(ChangeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.imageHelper.showPickDialog();
    }
}
