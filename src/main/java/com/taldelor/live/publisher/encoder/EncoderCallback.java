package com.taldelor.live.publisher.encoder;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * Output of SurfaceEncoder, called on the thread that calls drain().
 */
public interface EncoderCallback {
    // presentation time of an encoded frame, in nanoseconds
    void onPresentationTime(long nsecs);

    // returns false to stop draining for this round
    boolean onEncodedFrame(ByteBuffer buffer, MediaCodec.BufferInfo info);

    // codec config (sps/pps) reported before the first frame
    void onCodecConfig(ByteBuffer buffer, MediaCodec.BufferInfo info);
}
