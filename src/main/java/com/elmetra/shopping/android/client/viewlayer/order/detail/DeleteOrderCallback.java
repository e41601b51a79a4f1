/*
 * Handles the delete-order response. The loading dialog is dismissed in every case. Error 0
 * finishes the detail screen with RESULT_OK, any other error shows the server's message, and a
 * network failure leaves the screen open with no message.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.app.Activity;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * After a delete, returns RESULT_OK so the order list (request code 2) drops the row.
 */
final class DeleteOrderCallback extends ApiCallback {

    final OrderDetailActivity activity;

    DeleteOrderCallback(OrderDetailActivity orderDetailActivity) {
        super();
        activity = orderDetailActivity;
    }

    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        LoadingDialogUtils.dismissLoading();
        if (entity.getError() == 0) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // Concatenating with "" passes a null message to showToast as the text null.
            activity.showToast("" + entity.getMessage());
        }
    }
}
