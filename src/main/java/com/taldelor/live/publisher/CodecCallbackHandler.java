/*
 * Runs on the main looper and has two roles: it receives the MSG_DRAW_FRAME requests that
 * GLVideoView.onFrameAvailable sends and calls drawFrame for them, and, as an EncoderCallback, it
 * is handed to SurfaceEncoder in texture mode. Encoded frames go to the muxer's video track, or to
 * the raw .h264 path through writeEncodedData. The first codec config is stored in the view's
 * spsPps and passed to the muxer. It reads and updates the view's statistics fields directly and
 * holds the view weakly.
 */
package com.taldelor.live.publisher;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taldelor.live.core.utils.LogUtil;
import com.taldelor.live.publisher.encoder.EncoderCallback;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

class CodecCallbackHandler extends Handler implements EncoderCallback {
    /**
     * Used for invoking mCameraTexture.updateTexImage(), which must be called on the
     * GL thread.
     */
    public static final int MSG_DRAW_FRAME = 1;

    /**
     * 编码器回报的 presentation time，目前不做处理
     */
    public static final int MSG_PRESENTATION_TIME = 2;

    /**
     * Weak so that queued messages do not keep the view alive; handleMessage drops messages once
     * it is cleared.
     */
    private WeakReference<GLVideoView> viewRef;

    public CodecCallbackHandler(GLVideoView view) {
        // Bound to the main looper, so drawFrame and its GL calls run on the main thread.
        super(Looper.getMainLooper());
        this.viewRef = new WeakReference<GLVideoView>(view);
    }

    @Override
    public void onPresentationTime(long nsecs) {
        // Packs the high and low 32 bits of nsecs into arg1 and arg2, since a Message carries two
        // ints.
        int tsSec = (int) (nsecs >> 32);
        int tsMsec = (int) nsecs;
        sendMessage(obtainMessage(MSG_PRESENTATION_TIME, tsSec, tsMsec));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onEncodedFrame(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        GLVideoView view = viewRef.get();
        // Counts every encoded byte for the bitrate figure, on both the muxer and the raw-file
        // paths.
        view.totalBytes += info.size;

        // 使用muxer时写入muxer，否则写入h264裸流文件
        if (view.useMuxer && view.muxer != null) {
            // The write time feeds a weighted average in which the new sample has weight 1 and the
            // old average 4: an old value of 20 ms and a 70 ms write give (70 + 80) / 5 = 30 ms.
            long ts = System.currentTimeMillis();
            view.muxer.writeSampleData(view.videoTrack, buffer, info);
            // 5帧平均数，防止意外卡顿对统计数据的影响
            view.writeFrameMsec = (int) ((System.currentTimeMillis() - ts + view.writeFrameMsec * 4) / 5);
            // Latency and bitrate are refreshed on every tenth encoded frame; drawFrame advances
            // encodeFrameCount.
            if (view.encodeFrameCount % 10 == 0) {
                // Offset of the newest camera frame from the recording's first frame, converted
                // from nanoseconds to microseconds. Subtracting the encoded frame's presentation
                // time gives the encoder lag: 2,150,000 minus 2,000,000 microseconds gives 150 ms.
                long microseconds = (view.cameraTexture.getTimestamp() - view.surfaceStartTime) / 1000;
                view.latencyMsec = (int) (microseconds - info.presentationTimeUs) / 1000;

                // The bitrate waits until more than frameRate frames are encoded. Bytes × 8 × 1000
                // / microseconds is kilobits per second, so 250,000 bytes over 2,000,000
                // microseconds gives 1000.
                if (view.encodeFrameCount > view.recordConfig.frameRate) {
                    view.videoKbps = (int) (view.totalBytes * 8 * 1000L / microseconds);
                }
            }

        } else {
            // The raw path copies the buffer into a new array because writeEncodedData takes a
            // byte array; buffer.get advances the buffer's position by info.size.
            int byteCount = info.size;
            byte[] pcm = new byte[byteCount];
            buffer.get(pcm);
            view.writeEncodedData(pcm, 0, byteCount);
        }

        return true;
    }

    @Override
    public void onCodecConfig(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        LogUtil.info("GLVideoView", "Java: onCodecConfig()");

        GLVideoView view = viewRef.get();
        // Only the first codec config is kept; closeVideoEncoder clears the field, so each
        // recording stores its own.
        if (view.spsPps == null) {
            view.spsPps = new byte[info.size];
            buffer.get(view.spsPps);

            if (view.muxer != null) {
                view.muxer.nativeSetSpsAndPps(view.spsPps);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        GLVideoView view = viewRef.get();
        // view 已被回收时不处理消息
        if (view == null) {
            LogUtil.debug("GLVideoView", "Got message for dead view");
            return;
        }

        switch (msg.what) {
            // Sent by onFrameAvailable for each new camera frame.
            case MSG_DRAW_FRAME:
                view.drawFrame();
                break;

            case MSG_PRESENTATION_TIME:
                int tsSec = msg.arg1;
                int tsMsec = msg.arg2;
                break;

            default:
                throw new RuntimeException("Unknown message " + msg.what);
        }
    }
}
