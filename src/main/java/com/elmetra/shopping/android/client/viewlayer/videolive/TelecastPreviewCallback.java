package com.elmetra.shopping.android.client.viewlayer.videolive;

import com.taldelor.live.publisher.GLPublisher;
import com.elmetra.shopping.android.client.viewlayer.startlive.StartliveActivity;

/**
 * Camera preview result on the anchor screen: once the camera is open, publishing starts.
 */
final class TelecastPreviewCallback implements GLPublisher.PreviewCallback {
    final LiveTelecastActivity activity;

    TelecastPreviewCallback(LiveTelecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCameraOpen(boolean isSuccess, boolean isFrontCamera) {
        if (isSuccess) {
            StartliveActivity.publisher.publish();
        } else {
            activity.showToast("摄像头打开失败");
        }
    }
}
