package com.taldelor.live.publisher.util;

import android.view.OrientationEventListener;

/**
 * Snaps sensor degrees to 0/90/180/270, keeping the previous value until the device has turned
 * past the halfway point by a few degrees, so it doesn't flip back and forth at 45 degrees.
 */
public class OrientationUtil {
    private static final int HYSTERESIS = 5;

    public static int roundOrientation(int orientation, int orientationHistory) {
        boolean change;
        if (orientationHistory == OrientationEventListener.ORIENTATION_UNKNOWN) {
            change = true;
        } else {
            int dist = Math.abs(orientation - orientationHistory);
            dist = Math.min(dist, 360 - dist);
            change = dist >= 45 + HYSTERESIS;
        }
        if (change) {
            return ((orientation + 45) / 90 * 90) % 360;
        }
        return orientationHistory;
    }
}
