/*
 * Handles the reply to the profile edit sent by UserInformationActivity.saveUserInfo. It closes
 * the loading dialog that SaveClickListener opened on both the success and the failure path.
 */
package com.elmetra.shopping.android.client.viewlayer.settings;

import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.UpdateUserInformation;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class SaveInfoCallback extends ApiCallback {
    final UserInformationActivity activity;

    SaveInfoCallback(UserInformationActivity userinformationactivity) {
        activity = userinformationactivity;
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        UpdateUserInformation result = (UpdateUserInformation) entity;
        LoadingDialogUtils.dismissLoading();
        // Only a data value equal to success closes the screen with a toast. Any other value just
        // closes the dialog and leaves the screen open for another try.
        if (result != null && result.getAPIResult().getData().equals("success")) {
            activity.finish();
            Toast.makeText(activity, "个人信息保存成功", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
        Toast.makeText(activity, "修改失败", Toast.LENGTH_LONG).show();
    }
}
