package com.taldelor.live.publisher.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * Preview size helpers over Camera.Parameters.
 */
public class CameraUtil {
    private static final double ASPECT_TOLERANCE = 0.1;

    public static List<Camera.Size> getSupportedPreviewSizes(Camera.Parameters parameters) {
        return parameters.getSupportedPreviewSizes();
    }

    /**
     * The supported size of the same aspect ratio whose height is closest to the wanted one; if
     * none has that ratio, the size of closest height. Null when nothing is known.
     */
    public static Camera.Size getOptimalPreviewSize(Camera.Parameters parameters, int width, int height) {
        if (parameters == null || width <= 0 || height <= 0) return null;
        List<Camera.Size> sizes = getSupportedPreviewSizes(parameters);
        if (sizes == null || sizes.isEmpty()) return null;

        // 相机的预览尺寸都是横向的
        int targetWidth = Math.max(width, height);
        int targetHeight = Math.min(width, height);
        double targetRatio = (double) targetWidth / targetHeight;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        if (optimalSize == null) {
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }
}
