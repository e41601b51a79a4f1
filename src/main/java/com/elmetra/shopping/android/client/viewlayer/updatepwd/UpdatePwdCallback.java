/*
 * Handles the reply to the password-change request and closes the loading dialog on every outcome.
 * When the reply is non-null and its API result data equals "success", it closes the screen and
 * shows a success toast. Any other data shows a different toast, and a failed request also shows a
 * long toast.
 */
package com.elmetra.shopping.android.client.viewlayer.updatepwd;

import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.UpdateModelData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class UpdatePwdCallback extends ApiCallback {
    final UpdatePwdActivity activity;

    UpdatePwdCallback(UpdatePwdActivity updatePwdActivity) {
        super();
        this.activity = updatePwdActivity;
    }

    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
        Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(BaseEntity result) {
        UpdateModelData update = (UpdateModelData) result;

        LoadingDialogUtils.dismissLoading();
        // A null reply only closes the dialog and shows no message.
        if (update != null) {
            if (update.getAPIResult().getData().equals("success")) {
                // The screen is finished before the success toast is created, and the toast still
                // uses this finishing activity as its context.
                activity.finish();

                Toast.makeText(activity, "密码修改成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
            }
        }

    }
}
