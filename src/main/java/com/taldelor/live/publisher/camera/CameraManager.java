/*
 * Wraps the single android.hardware.Camera in a process-wide singleton whose public instance
 * methods all synchronize on that instance, so calls from different threads never overlap. Calls
 * are expected in this order: setCameraFacing, setupCamera (which closes any open camera and opens
 * the new one), setPreviewParameters, setPreviewCallback, then setPreviewTexture or
 * setPreviewDisplay to start the preview. closeCamera stops and releases the camera. While no
 * camera is open, each method that uses it returns at once, or returns false or null.
 */
package com.taldelor.live.publisher.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Owner of the one android.hardware.Camera in use: opens the camera of the chosen facing, sets
 * preview size, fps range, target, callback buffers and torch.
 */
public class CameraManager {
    private static final String TAG = "CameraManager";
    // 与 GLVideoView 的默认帧率一致
    private static final int PREVIEW_FPS = 15;

    /**
     * Created lazily by getInstance and never reset, so camera state outlives any one view.
     */
    private static CameraManager instance;

    private Camera camera;
    /**
     * Back-facing until setCameraFacing changes it; only setupCamera reads it to choose a camera.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Keeps the last opened camera's value after closeCamera.
     */
    private int cameraOrientation;
    /**
     * True only after setTorch succeeded with on; closeCamera clears it.
     */
    private boolean torchOn;
    /**
     * Null until the first supportsFrontCamera call, then caches whether a front camera exists.
     */
    private Boolean frontCameraFound;

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    /**
     * 0 back-facing, 1 front-facing (Camera.CameraInfo.CAMERA_FACING_*); used by the next setupCamera.
     */
    public synchronized void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    public synchronized boolean isFrontCamera() {
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * The cameras are counted once; recount asks again.
     */
    public synchronized boolean supportsFrontCamera(boolean recount) {
        if (frontCameraFound == null || recount) {
            frontCameraFound = findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT) >= 0;
        }
        return frontCameraFound;
    }

    /**
     * Sensor orientation of the opened camera, in degrees.
     */
    public synchronized int getCameraOrientation() {
        return cameraOrientation;
    }

    public synchronized Camera.Parameters getParameters() {
        return camera != null ? camera.getParameters() : null;
    }

    /**
     * Closes any open camera and opens the one of the current facing, with its display turned for
     * the device orientation (degrees, as GLVideoView counts them). The preview size is set later
     * by setPreviewParameters.
     */
    public synchronized boolean setupCamera(Context context, int width, int height, int orientation) {
        // Closing first means a repeated setupCamera never holds two cameras at once.
        closeCamera();

        // findCamera gives the first id with that facing, or -1 when there is none.
        int cameraId = findCamera(cameraFacing);
        if (cameraId < 0) {
            Log.e(TAG, "no camera of facing " + cameraFacing);
            return false;
        }

        try {
            camera = Camera.open(cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            cameraOrientation = info.orientation;

            // GLVideoView 的方向与屏幕旋转角度方向相反
            int degrees = (360 - orientation) % 360;
            int displayOrientation;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // The front case negates the sum: sensor 270 at orientation 0 gives degrees 0,
                // (270+0)%360 = 270, then (360-270)%360 = 90.
                displayOrientation = (360 - (info.orientation + degrees) % 360) % 360;
            } else {
                // Sensor 90 at orientation 90: degrees = 270, then (90-270+360)%360 = 180.
                displayOrientation = (info.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(displayOrientation);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "failed to open camera " + cameraId, e);
            // Also releases a camera that opened but failed a later step, and sets camera back to
            // null so later calls see no camera.
            closeCamera();
            return false;
        }
    }

    /**
     * withFpsRange also picks the narrowest supported fps range holding 15 fps. Returns false if the
     * camera refuses the parameters.
     */
    public synchronized boolean setPreviewParameters(Camera.Size size, boolean withFpsRange) {
        if (camera == null) return false;
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(size.width, size.height);
            if (withFpsRange) {
                int[] best = null;
                List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
                if (ranges != null) {
                    for (int[] range : ranges) {
                        int min = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
                        int max = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
                        // Fps ranges are in thousandths, so 15 fps is 15000. A range qualifies
                        // when it contains 15000 and replaces best only when strictly narrower, so
                        // among equally wide ranges the first one listed wins. Of {7500,30000} and
                        // {15000,15000}, the second (width 0) is chosen.
                        if (min <= PREVIEW_FPS * 1000 && max >= PREVIEW_FPS * 1000
                                && (best == null || max - min < best[1] - best[0])) {
                            best = new int[]{min, max};
                        }
                    }
                }
                // When no range contains 15 fps, the camera keeps its current range.
                if (best != null) {
                    parameters.setPreviewFpsRange(best[0], best[1]);
                }
            }
            // Parameters take effect only here; a rejected combination throws a RuntimeException,
            // which is reported as false.
            camera.setParameters(parameters);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "failed to set camera parameters", e);
            return false;
        }
    }

    /**
     * Gives the camera bufferCount preview buffers; the callback hands each one back when done.
     */
    public synchronized void setPreviewCallback(Camera.PreviewCallback callback, int bufferCount) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        // Frame bytes come from the preview format's bits per pixel: NV21 (12 bits) at 640x480
        // gives 640*480*12/8 = 460800. Call this after setPreviewParameters, because buffers sized
        // for an earlier preview size no longer match it.
        int bufferSize = size.width * size.height * ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) / 8;
        for (int i = 0; i < bufferCount; i++) {
            camera.addCallbackBuffer(new byte[bufferSize]);
        }
        // In with-buffer mode frames only land in added buffers; once all of them are taken,
        // frames are dropped until the callback hands one back with addCallbackBuffer.
        camera.setPreviewCallbackWithBuffer(callback);
    }

    /**
     * 设置预览目标并开始预览
     */
    public synchronized void setPreviewTexture(SurfaceTexture texture) {
        if (camera == null) return;
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "failed to start preview", e);
        }
    }

    public synchronized void setPreviewDisplay(SurfaceHolder holder) {
        if (camera == null) return;
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "failed to start preview", e);
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // On a device without torch mode, parameters and torchOn stay unchanged.
        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) return;
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        torchOn = on;
    }

    public synchronized boolean isTorchOn() {
        return torchOn;
    }

    public synchronized void closeCamera() {
        if (camera != null) {
            // Detaching the callback first stops frame delivery before the camera is stopped and
            // released.
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Reset even when no camera was open, because the torch cannot outlive the camera.
        torchOn = false;
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the lowest matching id, so a later camera with the same facing is never picked.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }
}
