package com.taldelor.live.publisher;

/**
 * Connection events of the webrtc peer: event 1 connected, 2 disconnected.
 */
public interface OnRtcEventInterface {
    void OnRtcEvent(int event, int arg);
}
