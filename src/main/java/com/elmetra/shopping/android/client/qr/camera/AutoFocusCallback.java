/*
 * Passes each auto-focus result to a Handler after AUTOFOCUS_INTERVAL_MS, 1500 ms or 1.5 seconds.
 * The message is autoFocusMessage, with the success flag as its obj, so the receiver can ask for
 * the next focus after that pause.
 */
package com.elmetra.shopping.android.client.qr.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * 对焦完成后隔一段时间通知 Handler，以便再次对焦
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

    private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

    private Handler autoFocusHandler;
    private int autoFocusMessage;

    void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        this.autoFocusHandler = autoFocusHandler;
        this.autoFocusMessage = autoFocusMessage;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (autoFocusHandler != null) {
            autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(autoFocusMessage, success),
                    AUTOFOCUS_INTERVAL_MS);
            // The handler is cleared after one message, so each setHandler call gets at most one
            // delayed reply.
            autoFocusHandler = null;
        }
    }
}
