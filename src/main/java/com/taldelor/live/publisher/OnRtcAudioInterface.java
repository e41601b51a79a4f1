package com.taldelor.live.publisher;

import java.nio.ByteBuffer;

/**
 * PCM exchange with the webrtc side: local PCM is pulled from the view, peer PCM is pushed to it.
 */
public interface OnRtcAudioInterface {
    // 返回填入的字节数，失败时返回负数
    int onGetLocalPCM(ByteBuffer buffer, int size);

    void onPeerPCM(ByteBuffer buffer, int size);
}
