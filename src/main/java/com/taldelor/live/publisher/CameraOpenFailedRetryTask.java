/*
 * Runnable that GLVideoView posts to the main handler when, after a failed preview-parameter call,
 * setting the camera up again also fails; run reports CAMERA_ERROR_FAIL_TO_OPEN with frontFacing
 * as read at that moment.
 */
package com.taldelor.live.publisher;

class CameraOpenFailedRetryTask implements Runnable {
    final GLVideoView view;
    final GLVideoView.CameraListener listener;
    final GLVideoView viewRef;

    CameraOpenFailedRetryTask(GLVideoView view, GLVideoView.CameraListener listener, GLVideoView viewRef) {
        this.view = view;
        this.listener = listener;
        this.viewRef = viewRef;
    }

    @Override
    public void run() {
        listener.onCameraOpenFailed(viewRef, view.frontFacing, GLVideoView.CAMERA_ERROR_FAIL_TO_OPEN);
    }
}
