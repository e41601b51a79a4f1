/*
 * Runnable posted to the main handler when the SETUP_CAMERA step cannot set up the camera, so
 * onCameraOpenFailed runs on the main thread with CAMERA_ERROR_FAIL_TO_OPEN and the facing read at
 * run time.
 */
package com.taldelor.live.publisher;

class CameraOpenFailedTask implements Runnable {
    final GLVideoView view;
    final GLVideoView.CameraListener listener;
    final GLVideoView viewRef;

    CameraOpenFailedTask(GLVideoView view, GLVideoView.CameraListener listener, GLVideoView viewRef) {
        this.view = view;
        this.listener = listener;
        this.viewRef = viewRef;
    }

    @Override
    public void run() {
        listener.onCameraOpenFailed(viewRef, view.frontFacing, GLVideoView.CAMERA_ERROR_FAIL_TO_OPEN);
    }
}
