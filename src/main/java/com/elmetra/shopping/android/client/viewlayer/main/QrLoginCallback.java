/*
 * Handles the QR login API reply by dismissing the loading dialog and, when the reply carries
 * data, showing a toast on MainActivity.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.QRLoginModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class QrLoginCallback extends ApiCallback {
    final MainActivity activity;

    QrLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        QRLoginModel model = (QRLoginModel) entity;
        // The dialog is dismissed before the result is checked, so it closes whether or not data
        // came back.
        LoadingDialogUtils.dismissLoading();
        // A missing result or data skips the toast and gives no other feedback.
        if (model.getAPIResult() != null && model.getAPIResult().getData() != null) {
            this.activity.showToast("");
        }
    }

    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
    }
}
