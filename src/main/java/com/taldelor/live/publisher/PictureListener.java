/*
 * Camera picture callback that only logs that raw picture data arrived; the bytes and the camera
 * are not used.
 */
package com.taldelor.live.publisher;

import android.hardware.Camera;

import com.taldelor.live.core.utils.LogUtil;

class PictureListener implements Camera.PictureCallback {
    final GLVideoView view;

    PictureListener(GLVideoView view) {
        this.view = view;
    }

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {
        LogUtil.info("GLVideoView", "Java: onPictureTaken() raw");
    }
}
