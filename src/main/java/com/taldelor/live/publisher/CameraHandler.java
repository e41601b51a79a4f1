/*
 * Handler bound to the camera thread's looper that passes every message unchanged to its
 * MessageTarget, which GLVideoView supplies, so the camera setup chain runs on that thread instead
 * of the UI thread.
 */
package com.taldelor.live.publisher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taldelor.live.publisher.camera.MessageTarget;

import java.lang.ref.WeakReference;

class CameraHandler extends Handler {
    // Set up the camera.
    public static final int MSG_SETUP_CAMERA = 1001;
    /**
     * Queued by the SETUP_CAMERA step after the camera is set up; it queues MSG_SETUP_PREVIEW in
     * turn.
     */
    public static final int MSG_START_PREVIEW = 1002;
    public static final int MSG_SETUP_PREVIEW = 1003;

    public static final int MSG_ENCODER_READY = 1004;
    public static final int MSG_SELECT_PREVIEW_SIZE = 1010;

    private WeakReference<GLVideoView> viewRef;         // 关联的SurfaceView，无实际用处
    private MessageTarget messageTarget;

    public CameraHandler(Looper looper, MessageTarget messageTarget) {
        super(looper);
        this.messageTarget = messageTarget;
    }

    @Override
    public void handleMessage(Message msg) {
        // 转到真正的消息处理者手里
        messageTarget.handleMessage(msg);
    }
}
