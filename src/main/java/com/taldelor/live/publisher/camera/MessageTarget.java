package com.taldelor.live.publisher.camera;

import android.os.Message;

/**
 * Receives the messages a camera-thread handler passes on.
 */
public interface MessageTarget {
    void handleMessage(Message msg);
}
