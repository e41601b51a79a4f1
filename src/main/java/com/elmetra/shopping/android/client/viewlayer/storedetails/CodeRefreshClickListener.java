/*
 * On each tap, replaces the activity's code image with a newly created bitmap and then stores
 * QrCodeManager's current code in codeUuid, so the image and the saved code change together.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.view.View;

import com.elmetra.shopping.android.client.widget.QrCodeManager;

final class CodeRefreshClickListener implements View.OnClickListener {
    final StoreCodeActivity activity;

    CodeRefreshClickListener(StoreCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.codeView.setImageBitmap(QrCodeManager.getInstance().createCodeBitmap(activity));
        activity.codeUuid = QrCodeManager.getInstance().getCode();
    }
}
