/*
 * Sets up an H.264 MediaCodec encoder whose input is a Surface. The constructor configures the
 * format and starts the codec, a caller renders frames into getInputSurface, and repeated drain
 * calls pass finished output to the EncoderCallback without blocking. Codec config buffers go to
 * onCodecConfig; frames go to onPresentationTime, then onEncodedFrame. release stops and frees
 * both the codec and the surface, and it also runs after a failed start.
 */
package com.taldelor.live.publisher.encoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * H.264 MediaCodec encoder fed through its input Surface (texture encode mode). drain() hands the
 * pending output to the EncoderCallback.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SurfaceEncoder {
    private static final String MIME_TYPE = "video/avc";
    private static final int IFRAME_INTERVAL = 2;   // 关键帧间隔，秒

    private MediaCodec encoder;
    private Surface inputSurface;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private final EncoderCallback callback;

    public SurfaceEncoder(int width, int height, int bitrate, int frameRate, EncoderCallback callback) throws IOException {
        this.callback = callback;

        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        // COLOR_FormatSurface makes the codec take its input from createInputSurface, so no input
        // buffers are queued by hand.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);

        try {
            encoder = MediaCodec.createEncoderByType(MIME_TYPE);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // MediaCodec requires createInputSurface after configure and before start.
            inputSurface = encoder.createInputSurface();
            encoder.start();
        } catch (RuntimeException e) {
            // Frees a codec that was created but failed to configure or start; the caller gets an
            // IOException instead.
            release();
            throw new IOException("failed to start video encoder", e);
        }
    }

    public Surface getInputSurface() {
        return inputSurface;
    }

    /**
     * Takes every output buffer ready now without waiting.
     */
    @SuppressWarnings("deprecation")
    public void drain() {
        // getOutputBuffers() rather than getOutputBuffer(int), which needs API 21
        ByteBuffer[] outputs = encoder.getOutputBuffers();
        while (true) {
            // A timeout of 0 returns at once, so drain never waits for a frame that is still being
            // encoded.
            int index = encoder.dequeueOutputBuffer(bufferInfo, 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputs = encoder.getOutputBuffers();
                continue;
            } else if (index < 0) {
                // INFO_OUTPUT_FORMAT_CHANGED: sps/pps also arrive as a codec config buffer
                continue;
            }

            ByteBuffer buffer = outputs[index];
            boolean goOn = true;
            // Empty buffers, such as a bare end-of-stream marker, are skipped but still released.
            if (buffer != null && bufferInfo.size > 0) {
                buffer.position(bufferInfo.offset);
                buffer.limit(bufferInfo.offset + bufferInfo.size);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    callback.onCodecConfig(buffer, bufferInfo);
                } else {
                    // Converts microseconds to nanoseconds: 33333 us becomes 33333000 ns.
                    callback.onPresentationTime(bufferInfo.presentationTimeUs * 1000);
                    goOn = callback.onEncodedFrame(buffer, bufferInfo);
                }
            }
            // Each dequeued buffer goes back to the codec, even when skipped; otherwise the codec
            // would run out of output buffers.
            encoder.releaseOutputBuffer(index, false);

            // Stops when the callback asks to or at end of stream; remaining output stays queued
            // for the next drain.
            if (!goOn || (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break;
        }
    }

    public void release() {
        if (encoder != null) {
            try {
                encoder.stop();
            } catch (IllegalStateException ignore) {
                // 未启动时 stop 会抛出异常
            }
            encoder.release();
            encoder = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }
}
