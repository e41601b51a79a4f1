package com.taldelor.live.publisher.util;

/**
 * Progress of VideoConverter.convert; both values are in microseconds of media time.
 */
public interface ConvertProgressListener {
    void onProgress(long progress, long duration);
}
