/*
 * Handles the server reply to the avatar upload that UserInformationActivity.onActivityResult
 * starts. It parses the reply and closes the loading dialog that upload opened. On a success
 * message it shows the uploaded image and deletes the local cropped file.
 */
package com.elmetra.shopping.android.client.viewlayer.settings;

import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.UploadImgModel;
import com.elmetra.shopping.android.client.utils.ImagePicker;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.UploadCallback;
import com.elmetra.shopping.android.client.utils.UploadTask;

final class AvatarUploadCallback implements UploadCallback {
    final UserInformationActivity activity;

    AvatarUploadCallback(UserInformationActivity userinformationactivity) {
        activity = userinformationactivity;
    }

    @Override
    public final void onResult(String result) {
        // The parsed model is stored on the activity, replacing the empty UploadImgModel it was
        // created with.
        activity.uploadModel = UploadTask.parse(result, UploadImgModel.class);
        LoadingDialogUtils.dismissLoading();
        // If there is no parsed model or no API result, only the dialog closes. Any message other
        // than success shows a failure toast.
        if (activity.uploadModel != null && activity.uploadModel.getAPIResult() != null)
            if (activity.uploadModel.getAPIResult().getData().getMessage().equals("success")) {
                Glide.with(activity).load(activity.uploadModel.getAPIResult().getData().getUrl()).error(R.drawable.img_no).into(activity.avatarImage);
                ImagePicker.deleteFile(activity.imagePath);
            } else {
                Toast.makeText(activity, "修改失败", Toast.LENGTH_LONG).show();
            }
    }
}
