package com.taldelor.live.publisher.util;

/**
 * Raw PCM from AudioRecorder; timestamp is in microseconds since the recorder started.
 */
public interface AudioRecorderListener {
    void OnPCMData(byte[] data, int offset, int length, long timestamp);
}
