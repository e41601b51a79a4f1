/*
 * Second stage of starting a recording, run on the main thread once RecordStartTask has the output
 * ready. It opens the video encoder for the current mode, then the audio encoder and recorder when
 * the muxer is used with audio, and only then sets recording. Error codes posted from other
 * threads become EncoderListener.onError calls with the matching RECORD_ERROR_* value. Two further
 * codes handle the first-orientation fallback and layout requests.
 */
package com.taldelor.live.publisher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.OrientationEventListener;

import com.taldelor.live.core.utils.LogUtil;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler for recording start, error reports and layout requests. It holds the view
 * weakly. GLVideoView, PreviewListener and RecordStartTask send its MSG_* codes.
 */
class MainHandler extends Handler {
    /**
     * Sent by RecordStartTask once the muxer or raw file is open.
     */
    static final int MSG_START_RECORDING = 1004;
    /**
     * Sent by GLVideoView.init one second after construction.
     */
    static final int MSG_INIT_ORIENTATION = 1005;
    static final int MSG_REQUEST_LAYOUT = 1101;

    static final int MSG_VIDEO_WRITE_ERROR = 2001;
    static final int MSG_AUDIO_WRITE_ERROR = 2002;
    static final int MSG_MUXER_ERROR = 2003;
    private static final int MSG_AUDIO_RECORD_ERROR = 2004;
    private static final int MSG_AUDIO_ENCODE_ERROR = 2005;
    private static final int MSG_UNUSED_ERROR = 2006;
    static final int MSG_SPS_ERROR = 2007;

    private WeakReference<GLVideoView> viewRef;

    public MainHandler(GLVideoView view) {
        super(Looper.getMainLooper());

        viewRef = new WeakReference<GLVideoView>(view);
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
            case MSG_START_RECORDING: {
                // The .ts suffix is passed to openAudioEncoder as toTsFile.
                boolean toTsFile = view.recordConfig.outputPath.endsWith(".ts");

                // 参数准备完毕，打开编码器开始录制
                if (view.textureEncode) {
                    // Each failed step reports its code and breaks, so recording stays false and
                    // drawFrame and PreviewListener do not feed the encoders.
                    if (!view.openTextureEncoder()) {
                        if (view.encoderListener != null) {
                            view.encoderListener.onError(view, GLVideoView.RECORD_ERROR_INIT_VIDEO_ENC, 0);
                        }
                        break;
                    }

                } else {
                    if (!view.openVideoEncoder()) {
                        if (view.encoderListener != null) {
                            view.encoderListener.onError(view, GLVideoView.RECORD_ERROR_INIT_VIDEO_ENC, 0);
                        }
                        break;
                    }
                }

                // 写入h264裸流时不需要打开音频
                if (view.useMuxer && view.recordConfig.audioEnabled) {
                    // Audio is opened only when writing through the muxer with audio enabled; the
                    // raw .h264 path records video alone.
                    if (!view.openAudioEncoder(toTsFile)) {
                        if (view.encoderListener != null) {
                            view.encoderListener.onError(view, GLVideoView.RECORD_ERROR_INIT_AUDIO_ENC, 0);
                        }
                        break;
                    }
                }

                // The recorder starts after the encoder, so the first PCM block finds audioEncoder
                // set.
                if (view.useMuxer && view.recordConfig.audioEnabled) {
                    if (!(view.openAudioRecorder())) {
                        if (view.encoderListener != null) {
                            view.encoderListener.onError(view, GLVideoView.RECORD_ERROR_INIT_AUDIO_REC, 0);
                        }
                        break;
                    }
                }

                // The clock used for frame timestamps and rate figures starts here, after all
                // encoders are open.
                view.recordStartTime = System.currentTimeMillis();
                view.recording = true;
                view.stopping = false;

                if (view.encoderListener != null) {
                    view.encoderListener.onConnected(view);
                }
            }
            break;

            // The write-error cases only turn a code into onError, each with extra 0.
            case MSG_VIDEO_WRITE_ERROR:
                if (view.encoderListener != null) {
                    view.encoderListener.onError(view, GLVideoView.RECORD_ERROR_WRITE_VIDEO_FRAME, 0);
                }
                break;

            case MSG_AUDIO_WRITE_ERROR:
                if (view.encoderListener != null) {
                    view.encoderListener.onError(view, GLVideoView.RECORD_ERROR_WRITE_AUDIO_FRAME, 0);
                }
                break;

            case MSG_MUXER_ERROR:
                if (view.encoderListener != null) {
                    view.encoderListener.onError(view, GLVideoView.RECORD_ERROR_INIT_MUXER, 0);
                }
                break;

            case MSG_AUDIO_RECORD_ERROR:
                if (view.encoderListener != null) {
                    view.encoderListener.onError(view, GLVideoView.RECORD_ERROR_INIT_AUDIO_REC, 0);
                }
                break;

            case MSG_AUDIO_ENCODE_ERROR:
                if (view.encoderListener != null) {
                    view.encoderListener.onError(view, GLVideoView.RECORD_ERROR_INIT_AUDIO_ENC, 0);
                }
                break;

            case MSG_SPS_ERROR:
                if (view.encoderListener != null) {
                    view.encoderListener.onError(view, GLVideoView.RECORD_ERROR_SET_VIDEO_PARAM, 0);
                }
                break;

            case MSG_INIT_ORIENTATION:
                // 方向仍未确定时按竖屏处理并设置相机
                if (view.orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    // Falls back to portrait and a 640 × 480 camera request when no orientation
                    // has been set.
                    view.orientation = 0;
                    view.cameraHandler.sendMessage(view.cameraHandler.obtainMessage(CameraHandler.MSG_SETUP_CAMERA, 640, 480));
                }
                break;

            // Posted by the camera thread, since layout must be requested on the main thread.
            case MSG_REQUEST_LAYOUT:
                view.requestLayout();
                break;

            default:
                break;
        }
    } // handleMessage(Message) of MainHandler
}
