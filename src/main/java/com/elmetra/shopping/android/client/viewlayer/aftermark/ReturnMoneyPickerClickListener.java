/*
 * Click handler for ReturnMoneyActivity that passes straight to its imageHelper's showPickDialog,
 * keeping no state beyond the activity reference.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import android.view.View;

final class ReturnMoneyPickerClickListener implements View.OnClickListener {
    final ReturnMoneyActivity activity;

    ReturnMoneyPickerClickListener(ReturnMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.imageHelper.showPickDialog();
    }
}
