/*
 * Camera shutter callback that only writes a log line.
 */
package com.taldelor.live.publisher;

import android.hardware.Camera;

import com.taldelor.live.core.utils.LogUtil;

class ShutterListener implements Camera.ShutterCallback {
    final GLVideoView view;

    ShutterListener(GLVideoView view) {
        this.view = view;
    }

    @Override
    public void onShutter() {
        LogUtil.info("GLVideoView", "Java: onShutter()");
    }
}
