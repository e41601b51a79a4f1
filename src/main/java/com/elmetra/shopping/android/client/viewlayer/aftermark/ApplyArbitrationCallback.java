/*
 * Handles the reply to a request from ApplyArbitrationActivity, closing the shared loading dialog
 * first on both failure and success, then showing a toast.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class ApplyArbitrationCallback extends ApiCallback<BaseEntity> {
    final ApplyArbitrationActivity activity;

    ApplyArbitrationCallback(ApplyArbitrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
        activity.showToast("");
    }

    @Override
    public final void onSuccess(BaseEntity baseEntity) {
        LoadingDialogUtils.dismissLoading();
        // An error code of 0 counts as success: the activity shows its toast and closes.
        if (baseEntity.getError() == 0) {
            activity.showToast("");
            activity.finish();
            return;
        }
        // Any other code keeps the screen open and shows the server message; concatenating with ""
        // turns a null message into the text null.
        activity.showToast("" + baseEntity.getMessage());
    }
}
