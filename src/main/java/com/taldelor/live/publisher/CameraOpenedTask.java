/*
 * Runnable posted to the main handler after the preview target is attached; it calls onCameraOpen
 * with frontFacing and cameraJustOpened as they read when it runs, not when it was posted.
 */
package com.taldelor.live.publisher;

class CameraOpenedTask implements Runnable {
    final GLVideoView view;
    final GLVideoView.CameraListener listener;
    final GLVideoView viewRef;

    CameraOpenedTask(GLVideoView view, GLVideoView.CameraListener listener, GLVideoView viewRef) {
        this.view = view;
        this.listener = listener;
        this.viewRef = viewRef;
    }

    @Override
    public void run() {
        listener.onCameraOpen(viewRef, view.frontFacing, view.cameraJustOpened);
    }
}
