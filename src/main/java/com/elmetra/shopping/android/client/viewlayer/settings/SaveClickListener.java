/*
 * Handles save on the profile screen. A non-empty nickname is copied into the activity's userInfo,
 * the loading dialog opens and saveUserInfo sends the request. SaveInfoCallback later closes that
 * dialog.
 */
package com.elmetra.shopping.android.client.viewlayer.settings;

import android.view.View;
import android.widget.Toast;

import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class SaveClickListener implements View.OnClickListener {
    final UserInformationActivity activity;

    SaveClickListener(UserInformationActivity userinformationactivity) {
        activity = userinformationactivity;
    }

    @Override
    public final void onClick(View v) {

        // An empty nickname stops here with a toast: no request is sent and userInfo keeps its old
        // name.
        if (activity.nameEdit.getText().toString().length() > 0) {
            activity.userInfo.setNickName(activity.nameEdit.getText() + "");
            //修改个人信息;
            LoadingDialogUtils.showLoading(activity);
            activity.saveUserInfo();
        } else {
            Toast.makeText(activity,"昵称不能为空",Toast.LENGTH_LONG).show();
        }
    }
}
