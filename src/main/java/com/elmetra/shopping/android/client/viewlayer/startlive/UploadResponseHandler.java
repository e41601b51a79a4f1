/*
 * Handles the create-live upload response. It closes the loading dialog, parses the response text
 * into LiveCreateModel and stores it on the activity. When data is present, it records liveUuid
 * and starts the room session through initSession; otherwise it shows a toast. In both cases it
 * deletes the file at coverPath.
 */
package com.elmetra.shopping.android.client.viewlayer.startlive;

import com.elmetra.shopping.android.client.datalayer.entity.model.live.LiveCreateModel;
import com.elmetra.shopping.android.client.utils.ImagePicker;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.UploadCallback;
import com.elmetra.shopping.android.client.utils.UploadTask;

final class UploadResponseHandler implements UploadCallback {

    UploadResponseHandler(StartliveActivity activity) {
        this.activity = activity;
    }

    final StartliveActivity activity;

    @Override
    public void onResult(String result) {
        LoadingDialogUtils.dismissLoading();
        // createResult is overwritten even when parsing yields null, so a failed response drops
        // any earlier result.
        activity.createResult = UploadTask.parse(result, LiveCreateModel.class);
        if (activity.createResult != null && activity.createResult.getData() != null) {
            activity.liveUuid = activity.createResult.getData().getLiveUuid();
            //创建直播间
            activity.initSession();
            // 删除文件
            ImagePicker.deleteFile(activity.coverPath);
        } else {
            activity.showToast("");
            // 删除文件
            ImagePicker.deleteFile(activity.coverPath);
        }
    }
}
