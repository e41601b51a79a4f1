package com.taldelor.live.publisher;

import android.hardware.Camera;

/**
 * Video hooks for the webrtc side: preview frames, camera parameters and drawing of the remote
 * picture on the view's GL thread.
 */
public interface OnRtcVideoInterface {
    void OnPreviewFrame(byte[] data, Camera camera);

    void OnRemoteRendererDraw(int viewWidth, int viewHeight, float scaleX, float scaleY);

    void OnCameraParams(int previewWidth, int previewHeight, int rotation);

    void onRemoteRendererInit();
}
