/*
 * Sensor listener that turns raw device angles into the view's 90-degree orientation. It runs
 * camera setup again with the last camera size whenever that orientation changes, whether or not
 * preview has started, and ignores unknown readings.
 */
package com.taldelor.live.publisher;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.taldelor.live.core.utils.LogUtil;
import com.taldelor.live.publisher.util.OrientationUtil;

class OrientationListener extends OrientationEventListener {
    final GLVideoView view;
    public OrientationListener(GLVideoView view, Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.view = view;
    }

    @Override
    public void onOrientationChanged(int newOrientation) {
        if (newOrientation == OrientationEventListener.ORIENTATION_UNKNOWN) return;

        int curOrientation = OrientationUtil.roundOrientation(newOrientation, view.orientation);
        // Rounds to the nearest multiple of 90: 100 becomes 145 / 90 × 90 = 90, and 200 becomes
        // 180.
        if (curOrientation != view.orientation) {
            // 取最接近的90度整数倍
            view.orientation = ((curOrientation + 45) / 90 * 90);

            LogUtil.info("GLVideoView", "Java: orientation: " + view.orientation);
            view.cameraHandler.sendMessage(view.cameraHandler.obtainMessage(CameraHandler.MSG_SETUP_CAMERA, view.cameraWidth, view.cameraHeight));
        }
    }
}
