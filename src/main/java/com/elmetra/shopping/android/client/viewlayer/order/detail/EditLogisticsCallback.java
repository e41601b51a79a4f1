/*
 * Handles the response to submitting return logistics from EditLogisticsActivity. The loading
 * dialog is always dismissed. Error 0 finishes the screen and another error shows the message,
 * while a network failure keeps the screen open.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * Closes the logistics screen once the server has the return shipment; otherwise shows its message.
 */
final class EditLogisticsCallback extends ApiCallback {

    final EditLogisticsActivity activity;

    EditLogisticsCallback(EditLogisticsActivity editLogisticsActivity) {
        super();
        activity = editLogisticsActivity;
    }

    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        LoadingDialogUtils.dismissLoading();
        if (entity.getError() == 0) {
            activity.finish();
        } else {
            // Because of the "" concatenation, a null message appears as the text null.
            activity.showToast("" + entity.getMessage());
        }
    }
}
