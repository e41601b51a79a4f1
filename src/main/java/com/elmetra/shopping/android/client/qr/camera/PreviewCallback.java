/*
 * Sends one preview frame to the handler set by setHandler. The frame size goes in arg1 and arg2
 * and the bytes in obj.
 */
package com.elmetra.shopping.android.client.qr.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * 把一帧预览数据和尺寸发给解码的 Handler，每次请求只发一帧
 */
final class PreviewCallback implements Camera.PreviewCallback {

    private Handler previewHandler;
    private int previewMessage;

    void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (previewHandler != null) {
            // The size is read at each frame, so a 640 by 480 preview arrives as arg1 640 and arg2
            // 480.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewHandler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
            // The handler is dropped after one frame. A new frame needs setHandler again, as
            // CameraManager.requestPreviewFrame does.
            previewHandler = null;
        }
    }
}
