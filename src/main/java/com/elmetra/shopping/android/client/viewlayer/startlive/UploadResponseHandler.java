package com.elmetra.shopping.android.client.viewlayer.startlive;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.elmetra.shopping.android.client.datalayer.entity.model.live.LiveCreateModel;
import com.elmetra.shopping.android.client.utils.ImagePicker;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.UploadCallback;

final class UploadResponseHandler implements UploadCallback {

    UploadResponseHandler(StartliveActivity activity) {
        this.activity = activity;
    }

    final StartliveActivity activity;

    @Override
    public void onResult(String result) {
        LoadingDialogUtils.dismissLoading();
        Gson gson = new Gson();
        try {
            activity.createResult = gson.fromJson(result, LiveCreateModel.class);
        } catch (JsonParseException e) {
            activity.createResult = null;
        }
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
