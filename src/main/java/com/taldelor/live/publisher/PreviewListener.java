/*
 * Camera byte-array callback, throttled to about 15 fps. In texture mode it only forwards frames
 * to WebRTC while a peer is connected. In normal mode it counts preview frames and, while
 * recording, passes each kept frame to VideoEncoder2 with a microsecond timestamp. Each path hands
 * the buffer back to the camera with addCallbackBuffer exactly once.
 */
package com.taldelor.live.publisher;

import android.hardware.Camera;

import com.taldelor.live.core.utils.LogUtil;

class PreviewListener implements Camera.PreviewCallback {
    final GLVideoView view;

    PreviewListener(GLVideoView view) {
        this.view = view;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (view.textureEncode) {
            if (view.remoteConnected) {
                long now = System.currentTimeMillis();
                // Rate since the peer connected: 30 frames in 1500 ms is 20 fps, so after the
                // first 15 frames any frame above 15 fps is dropped.
                double remoteFps = (double) (view.remoteFrameCount * 1000) / (now - view.remoteConnectTime);
                if (view.remoteFrameCount > 15 && remoteFps > 15) {
                    // 限制最大15fps
                    camera.addCallbackBuffer(data);
                    return;
                }

                if (view.rtcVideoListener != null) {
                    view.rtcVideoListener.OnPreviewFrame(data, camera);
                }
                view.remoteFrameCount++;
                // In texture mode this updates the encode stats from the WebRTC path as well as
                // from drawFrame.
                view.updateEncodeStats();
            }
        } else {
            // 普通编码模式
            long now = System.currentTimeMillis();
            // The same 15 fps cap, measured from previewStartTime.
            double previewFps = (double) (view.previewFrameCount * 1000) / (now - view.previewStartTime);
            if (view.previewFrameCount > 15 && previewFps > 15) {
                // 限制最大15fps
                camera.addCallbackBuffer(data);
                return;
            }
            view.previewFrameCount++;
            if (view.previewFrameCount % 10 == 0) {
                view.previewFps = (double) (view.previewFrameCount * 1000) / (System.currentTimeMillis() - view.previewStartTime);
            }
            // Frames before recording starts or during stopRecording are only counted.
            if (!view.recording || view.stopping) {
                camera.addCallbackBuffer(data);
                return;
            }

            // Microseconds since recordStartTime, the unit onData expects for its latency figure.
            long ts = (System.currentTimeMillis() - view.recordStartTime) * 1000;
            try {
                // Held while adding the frame so closeVideoEncoder can't close the encoder
                // mid-call.
                view.videoLock.lock();
                if (view.sdkVideoEncoder != null && !view.sdkVideoEncoder.addFrame(data, ts)) {
                    LogUtil.error("GLVideoView", "Java: failed to addFrame");
                    view.mainHandler.sendMessage(view.mainHandler.obtainMessage(MainHandler.MSG_VIDEO_WRITE_ERROR));
                }
            } finally {
                view.videoLock.unlock();
            }

            // Counted even when addFrame fails or the encoder is already gone.
            view.encodeFrameCount++;
            view.updateEncodeStats();
        }

        // 数据用完后回收利用
        camera.addCallbackBuffer(data);
    }
}
