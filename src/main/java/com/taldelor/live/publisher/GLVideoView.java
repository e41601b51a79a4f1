/*
 * Camera preview view that also records or publishes what it shows. Camera work runs as
 * CameraHandler messages on a private thread, chained SETUP_CAMERA, START_PREVIEW, SETUP_PREVIEW.
 * In texture mode each camera frame posts MSG_DRAW_FRAME to the main looper, where drawFrame
 * renders to the screen and, while recording, to the encoder surface; in normal mode
 * PreviewListener feeds byte frames to VideoEncoder2. startRecording opens the muxer or raw file
 * on a worker thread, then MainHandler opens the encoders and sets recording; stopRecording closes
 * the recorder, encoders and muxer in that order. While a peer is connected, microphone PCM is
 * mixed with peer PCM under audioLock.
 */
package com.taldelor.live.publisher;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.taldelor.live.core.utils.LogUtil;
import com.taldelor.live.core.utils.Util;
import com.taldelor.live.publisher.camera.CameraManager;
import com.taldelor.live.publisher.camera.CameraUtil;
import com.taldelor.live.publisher.camera.MessageTarget;
import com.taldelor.live.publisher.encoder.RecordConfig;
import com.taldelor.live.publisher.encoder.SurfaceEncoder;
import com.taldelor.live.publisher.filter.FilterFactory;
import com.taldelor.live.publisher.filter.FilterType;
import com.taldelor.live.publisher.gles.EglCore;
import com.taldelor.live.publisher.gles.EglWindowSurface;
import com.taldelor.live.publisher.gles.GlProgram;
import com.taldelor.live.publisher.util.AudioRecorder;
import com.taldelor.live.publisher.util.AudioRecorderListener;
import com.taldelor.live.publisher.sdk.AudioDataListener;
import com.taldelor.live.publisher.sdk.AudioEncoder2;
import com.taldelor.live.publisher.sdk.AudioEncoderType;
import com.taldelor.live.publisher.sdk.EncodedDataListener;
import com.taldelor.live.publisher.sdk.FFMuxer;
import com.taldelor.live.publisher.sdk.VideoEncoder2;
import com.taldelor.live.publisher.sdk.VideoEncoderType;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Package-private fields are read and written directly by the handlers, listeners and tasks in
 * this package, on the main thread, the camera thread and worker threads; audioLock and videoLock
 * guard the encoders and the PCM buffers.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class GLVideoView extends SurfaceView
        implements SurfaceTexture.OnFrameAvailableListener, SurfaceHolder.Callback,
        OnRtcAudioInterface, OnRtcEventInterface, MessageTarget, AudioRecorderListener, AudioDataListener,
        EncodedDataListener {
    // ///////////////////////////////////////////////////////////////////////////
    // 调试开关
    private static final String TAG = "GLVideoView";
    private static final boolean VERBOSE = false;
    private static final boolean ENABLE_DUMP = false;
    // ///////////////////////////////////////////////////////////////////////////
    // 常量定义
    // 默认分辨率
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;
    private static final int DEFAULT_FPS = 15;
    // 音频相关的常量
    private static final int WEBRTC_SAMPLE_RATE = 48000;
    private static final int AAC_SAMPLE_RATE = 44100;
    private static final int CHANNEL_COUNT = 1;
    // 64kbps
    private static final int AUDIO_BITRATE = 64000;
    // /////////////////////////////////////////////////////////////////////////
    // 错误码的定义
    public static final int RECORD_ERROR_INIT_MUXER = -200;
    public static final int RECORD_ERROR_INIT_AUDIO_REC = -201;
    public static final int RECORD_ERROR_INIT_AUDIO_ENC = -202;
    public static final int RECORD_ERROR_INIT_VIDEO_ENC = -203;
    public static final int RECORD_ERROR_SET_VIDEO_PARAM = -401;
    public static final int RECORD_ERROR_WRITE_VIDEO_FRAME = -301;
    public static final int RECORD_ERROR_WRITE_AUDIO_FRAME = -302;
    public static final int RECORD_ERROR_WRITE_FRAME_LATE = -303;
    // 编码帧率过低
    public static final int RECORD_INFO_ENCODE_TOO_SLOW = -701;
    // 相机打开错误
    public static final int CAMERA_ERROR_FAIL_TO_OPEN = -501;
    // /////////////////////////////////////////////////////////////////////////
    // 内部使用的成员变量
    private static final int AUDIO_BUFFER_SIZE = 0x010000;  // 64KB

    private static final int MAX_RETRY_COUNT = 5;
    /**
     * Compared with the smoothed writeFrameMsec in onData rather than with the time of one write:
     * from an average of 0, a single 400 ms write gives 80 and stays under it.
     */
    private static final int SLOW_WRITE_MSEC = 100;         // 100 msec means write too slow

    /**
     * Watermark size and offset in view pixels; drawFrame divides them by viewWidth and viewHeight
     * to get the GL scale and position.
     */
    private int watermarkWidth;
    private int watermarkHeight;
    private Bitmap watermarkBitmap;
    private GlProgram watermarkFilter;
    private int watermarkTexture;
    /**
     * Texture matrix for the watermark draw, set to identity when the watermark program is
     * created.
     */
    private final float[] watermarkMatrix = new float[16];
    private String watermarkText;
    private int textSize;
    private int watermarkLeft;
    private int watermarkTop;
    private int debugFlag;
    /**
     * Rotation in degrees from updateDisplayOrientation, written as muxer rotate metadata or given
     * to x264 as its rotate option.
     */
    private int displayOrientation;

    boolean frontFacing = false;           // current camera facing, default use back-facing camera
    /**
     * Last requested camera size; orientation changes, camera switches and encode-mode changes
     * send SETUP_CAMERA again with it.
     */
    int cameraWidth = DEFAULT_WIDTH;
    int cameraHeight = DEFAULT_HEIGHT;

    /**
     * Written by START_PREVIEW with the size the camera accepted, or directly by setPreviewSize;
     * it sets the GL filter input size and feeds the scale math and onMeasure.
     */
    private int previewWidth;       // camera preview size
    private int previewHeight;

    /**
     * Device rotation in degrees as a multiple of 90; while it is ORIENTATION_UNKNOWN the
     * SETUP_CAMERA step only logs and waits.
     */
    int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;
    /**
     * Last ORIENTATION_* constant accepted by setCameraOrientation, not a degree value.
     */
    private int cameraOrientation = 0;
    private OrientationListener orientationListener;

    RecordConfig recordConfig;
    FFMuxer muxer = null;
    /**
     * Muxer track indices, -1 before openMuxer runs; a negative value from nativeAddVideo or
     * nativeAddAudio makes openMuxer fail.
     */
    int videoTrack = -1;
    private int audioTrack = -1;

    private AudioEncoder2 audioEncoder;
    private AudioRecorder audioRecorder;
    private byte[] latmHeader = null;
    /**
     * Created by startRecording and set to null by stopRecording. It guards audioEncoder and both
     * PCM buffers between the recorder callback, the peer callback and the WebRTC pull.
     */
    private Lock audioLock = null;
    private boolean muted = false;
    private FilterType filterType;
    /**
     * applyFilter sets pendingFilterParams, and drawFrame compares it with lastFilterParams by
     * reference, rebuilding the filter when they differ, so a change needs a new array.
     */
    private float[] lastFilterParams;
    private float[] pendingFilterParams;

    /**
     * Set by RecordStartTask: false when the output path ends in .h264, which sends encoded video
     * to a raw file instead of the muxer.
     */
    boolean useMuxer = true;
    EncoderListener encoderListener;

    private CameraListener cameraListener;
    /**
     * True until the first SETUP_PREVIEW step finishes, then false for later camera setups.
     */
    boolean cameraJustOpened = true;

    // 采用 sdk 方式的 web_rtc
    OnRtcVideoInterface rtcVideoListener;

    // /////////////////////////////////////////////////////////////////////////
    // mobile SDK use
    private boolean enableWebrtc = false;
    /**
     * Set and cleared by OnRtcEvent; it turns on audio mixing, local PCM queueing and the remote
     * renderer draw.
     */
    boolean remoteConnected = false;
    long remoteFrameCount;
    long remoteConnectTime;

    // /////////////////////////////////////////////////////////////////////////
    private byte[] recorderBuffer = null;
    /**
     * Byte offsets into recorderBuffer, which queues local PCM for WebRTC; write minus read is the
     * unread amount, and openAudioRecorder resets both to 0.
     */
    private int recorderReadPos;
    private int recorderWritePos;
    /**
     * Peer PCM from onPeerPCM, consumed by the mixing step in OnPCMData with the same read and
     * write offset scheme.
     */
    private byte[] trackBuffer = null;
    private int trackReadPos;
    private int trackWritePos;
    /**
     * Set by closeAudioRecorder to end the polling loop in onGetLocalPCM early.
     */
    private boolean audioStopping;

    /**
     * MainHandler sets recording after all encoders open. stopRecording sets stopping while it
     * closes them, which makes drawFrame and PreviewListener stop feeding frames.
     */
    boolean recording = false;
    boolean stopping = false;
    /**
     * Set when the surface is destroyed, so that surfaceCreated builds a new SurfaceTexture on the
     * existing oesTextureId.
     */
    private boolean surfaceRecreate = false;
    private boolean surfaceReady = false;
    /**
     * Set by startPreview; until then surfaceCreated and updateOrientation do not send
     * SETUP_CAMERA.
     */
    private boolean previewStarted = false;
    private long recordDuration;

    VideoEncoder2 sdkVideoEncoder = null;
    /**
     * Texture mode renders through EGL into SurfaceEncoder, while normal mode passes preview byte
     * arrays to VideoEncoder2. init turns it off below API 18.
     */
    boolean textureEncode = true;
    /**
     * First codec config of the current recording; OnAudioData waits until it is set before
     * writing audio to the muxer.
     */
    byte[] spsPps = null;
    /**
     * Scratch array for the raw-file path, allocated at 1 MiB by RecordStartTask; it must hold the
     * config plus the largest frame.
     */
    byte[] nalBuffer = null;
    FileOutputStream outputStream;
    private int bytesWritten = 0;
    /**
     * When true, each raw-file write is preceded by its byte count as encoded by Util.IntToByte.
     */
    private boolean writeLengthPrefix = false;

    /**
     * Guards sdkVideoEncoder and surfaceEncoder between the preview callback and
     * closeVideoEncoder. Same lifetime as audioLock.
     */
    Lock videoLock = null;

    /**
     * updateEncodeSize swaps these against the configured size in landscape.
     */
    int encodeWidth;            // the encoded video dimensions
    int encodeHeight;

    /**
     * Beauty strength that setBeautify keeps within 1..100; it is divided by 10 to form the second
     * filter parameter.
     */
    private int beautifyValue = 30;
    // /////////////////////////////////////////////////////////////////////////
    // EGL 相关的参数
    private EglCore eglCore;    // EGL画面合成器
    /**
     * The preview draws to previewSurface and encoding to recordSurface; both are window surfaces
     * on the one eglCore, so the camera texture can be drawn into each.
     */
    private EglWindowSurface previewSurface;
    private EglWindowSurface recordSurface;
    private SurfaceEncoder surfaceEncoder;
    SurfaceTexture cameraTexture;    // 接收相机的预览数据
    private GlProgram glFilter;        // Filter for GL rendering.

    private final float[] textureMatrix = new float[16];    // 相机纹理的变换矩阵

    /**
     * Texture object made by glFilter that cameraTexture streams into; it is kept when the surface
     * is recreated.
     */
    private int oesTextureId;

    /**
     * Filter actually installed in glFilter; filterType holds the requested one until drawFrame
     * applies it.
     */
    private FilterType lastFilterType;

    /**
     * Camera timestamp in nanoseconds of the first encoded frame, 0 while unset; encoder
     * presentation times are offsets from it.
     */
    long surfaceStartTime = 0L;

    // /////////////////////////////////////////////////////////////////////////
    // 性能统计数据
    int writeFrameMsec;

    /**
     * Snapshot of swapMsec taken every tenth frame, which getAvgSwapBuffersMsec reports.
     */
    private int avgSwapMsec;    // OpenGL 画面刷新时间
    /**
     * Weighted average of swapBuffers time, computed as (sample + 4 × old) / 5.
     */
    private int swapMsec;

    long totalBytes;                // total bytes of encoded video
    /**
     * Video bitrate in kilobits per second, from encoded bytes over the elapsed recording time.
     */
    int videoKbps;

    long previewFrameCount;
    long encodeFrameCount;
    double previewFps;
    private double encodeFps;

    /**
     * previewFps is measured from this time, which is set when SETUP_PREVIEW finishes.
     */
    long previewStartTime;          // preview start time
    long recordStartTime;

    /**
     * Timestamp of the last PCM block passed to the audio encoder; updateEncodeStats compares it
     * with the recording duration in microseconds.
     */
    private long lastAudioTimestamp;

    private int avDiffMsec;         // 音视频不同步毫秒数
    int latencyMsec;                // 编码延迟毫秒数
    // /////////////////////////////////////////////////////////////////////////
    private Camera.ShutterCallback shutterCallback = new ShutterListener(this);

    private Camera.PictureCallback pictureCallback = new PictureListener(this);

    private Camera.PreviewCallback previewCallback = new PreviewListener(this);

    /**
     * One of the SCREEN_* values, read by updateScale in texture mode and by onMeasure in normal
     * mode.
     */
    private int displayMode = SCREEN_FIT;

    Context context;
    /**
     * Handler on cameraThread's looper; all camera setup goes through its messages.
     */
    CameraHandler cameraHandler;
    private HandlerThread cameraThread;
    /**
     * Main-looper handler for MSG_DRAW_FRAME and for the texture encoder's callbacks.
     */
    private CodecCallbackHandler codecHandler;
    /**
     * Main-looper handler for recording start, error reports, layout requests and the delayed
     * orientation check.
     */
    MainHandler mainHandler;

    public GLVideoView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * In this constructor and the next, this.context is the extra context1 argument, not the
     * context passed to the superclass.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GLVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, Context context1) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context1;
        init();
    }

    public GLVideoView(Context context, AttributeSet attrs, int defStyleAttr, Context context1) {
        super(context, attrs, defStyleAttr);
        this.context = context1;
        init();
    }

    /**
     * Does nothing when the value is unchanged. Otherwise it stores the new value and, once
     * preview has started, runs camera setup again with the last camera size.
     */
    private void updateOrientation(int newOrientation) {
        if (orientation != newOrientation) {
            orientation = newOrientation;

            // 只有预览已开始时才设置新的摄像头方向
            if (previewStarted) {
                LogUtil.info(TAG, "Java: orientation: " + orientation);
                cameraHandler.sendMessage(cameraHandler.obtainMessage(CameraHandler.MSG_SETUP_CAMERA, cameraWidth, cameraHeight));
            }
        }
    }

    /**
     * Preview size as it appears on screen, with width and height swapped in landscape;
     * updateScale sets it, and the watermark and remote draws divide by it.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Scale applied to the preview draw, recomputed by updateScale on every preview frame.
     */
    private float scaleX = 1;
    private float scaleY = 1;

    /**
     * 根据视图窗口大小和显示模式设置绘图的Scale
     */
    private void updateScale(int previewWidth, int previewHeight) {
        if (isLandscapeOrientation()) {
            // 旋转90度，width和height要交换
            viewWidth = previewHeight;
            viewHeight = previewWidth;
        } else {
            viewWidth = previewWidth;
            viewHeight = previewHeight;
        }

        if (glFilter == null) return;
        // Both scales start at 1 on each call, so SCREEN_STRETCH leaves the image stretched over
        // the whole surface.
        scaleX = scaleY = 1.0f;

        // Compares the surface and view aspect ratios: a 1080 × 1920 surface and a 640 × 480 view
        // give 1080·480 / (1920·640) ≈ 0.42, so FIT sets scaleY to 0.42 and FILL sets scaleX to
        // about 2.37.
        float encodedRatio = (float) (surfaceWidth * viewHeight) / (surfaceHeight * viewWidth);
        switch (displayMode) {
            case SCREEN_STRETCH:
                break;

            case SCREEN_FIT:  // (fit entire mView into surface)
                if (encodedRatio > 1.0f) {
                    // screen wider than previz, add top/bottom
                    scaleX = 1.0f / encodedRatio;
                } else if (encodedRatio < 1.0f) {
                    // screen narrwer than view, add left/right
                    scaleY = encodedRatio;
                }
                break;

            case SCREEN_FILL: // (fill mView)
                if (encodedRatio > 1.0f) {
                    // screen wider than previz, crop top/bottom
                    scaleY = encodedRatio;
                } else if (encodedRatio < 1.0f) {
                    // screen narrower than mView, crop left/right
                    scaleX = 1.0f / encodedRatio;
                }
                break;

            case SCREEN_CENTER: // (center mView)
                // CENTER draws at native pixel size: 640 × 480 on a 1080 × 1920 surface gives
                // scales of about 0.59 and 0.25.
                scaleX = (float) viewWidth / surfaceWidth;
                scaleY = (float) viewHeight / surfaceHeight;
                break;
        }
        glFilter.resetMatrix();
        glFilter.scale(scaleX, scaleY);
    }

    private static void drawClearFrame(long rec_ts, int width, int height) {
        int mod = (int) rec_ts % 3;
        switch (mod) {
            case 0:
                GLES20.glClearColor(1.0f, 0.0f, 0.0f, 1.0f);
                break;
            case 1:
                GLES20.glClearColor(0.0f, 1.0f, 0.0f, 1.0f);
                break;
            case 2:
                GLES20.glClearColor(0.0f, 0.0f, 1.0f, 1.0f);
                break;
        }

        int x = (int) (width * ((rec_ts % 100) / 100.0f));
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        GLES20.glScissor(x, 0, width / 32, height / 32);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
    }

    /**
     * Only records and logs the request; drawFrame builds the new filter on the GL thread once the
     * preview surface is current.
     */
    private void applyFilter(FilterType filterType, float... params) {
        this.filterType = filterType;
        this.pendingFilterParams = params;

        StringBuffer sb = new StringBuffer();
        sb.append("Java: filter will change to: ");
        sb.append(filterType.getName());
        if (pendingFilterParams != null && pendingFilterParams.length > 0) {
            sb.append(" , params: ");
            for (int i = 0; i < params.length; i++) {
                if (i > 0) sb.append(", ");
                sb.append(params[i]);
            }
        }
        LogUtil.info(TAG, sb.toString());
    }

    void writeEncodedData(byte[] pcm, int offset, int length) {
        try {
            // A frame counts as IDR when the low five bits of the byte after a 4-byte start code
            // equal 5, for example 0x65 & 0x1F = 5; in that case the stored config goes first in
            // nalBuffer.
            int byteCount = 0;
            // 非x264编码时，在IDR帧之前补上sps pps
            // sps pps包 → IDR帧 → 普通帧
            if (!recordConfig.useX264 && (pcm[offset + 4] & 0x1F) == 5 && spsPps != null) {
                System.arraycopy(spsPps, 0, nalBuffer, 0, spsPps.length);
                byteCount += spsPps.length;
                LogUtil.info(TAG, "Java: AVCNaluType.IDR add sps_pps");
            }
            // The frame is placed after any config, so nalBuffer must hold spsPps.length plus
            // length bytes.
            System.arraycopy(pcm, offset, nalBuffer, byteCount, length);
            byteCount += length;

            if (writeLengthPrefix) {
                byte[] sizeArray = Util.IntToByte(byteCount);
                outputStream.write(sizeArray);
            }
            // An IOException is printed and the frame is lost; bytesWritten counts only completed
            // writes.
            outputStream.write(nalBuffer, 0, byteCount);
            bytesWritten += byteCount;
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Builds a fresh AudioEncoder2 with this view as its data listener. Below API 16 FDK AAC is
     * used even when the config asks for the system encoder, and toTsFile is passed to open
     * unchanged.
     */
    boolean openAudioEncoder(boolean toTsFile) {
        boolean useFdk = recordConfig.useFdkAac;
        if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN && !useFdk) {
            LogUtil.warn(TAG, "force use fdk-aac because platform is less than JELLY_BEAN(16): " + sdkVersion);
            useFdk = true;
        }

        AudioEncoderType encoderType = useFdk ? AudioEncoderType.FDK_AAC : AudioEncoderType.SYSTEM;
        audioEncoder = new AudioEncoder2(context, encoderType);
        audioEncoder.setOnDataListener(this);

        int sampleRate = enableWebrtc ? WEBRTC_SAMPLE_RATE : AAC_SAMPLE_RATE;
        return audioEncoder.open(sampleRate, CHANNEL_COUNT, AUDIO_BITRATE, toTsFile);
    }

    /**
     * Run by every constructor. It starts the camera thread before creating CameraHandler, because
     * the handler needs that thread's looper, and schedules MSG_INIT_ORIENTATION for one second
     * later.
     */
    private boolean init() {
        sdkVersion = Build.VERSION.SDK_INT;
        LogUtil.info(TAG, "android_platform version: " + sdkVersion);
        if (sdkVersion < 18) {
            textureEncode = false;  // Android OS 低于18的版本不支持纹理编码模式
            LogUtil.info(TAG, "force use normal encode mode(android platform less than api18)");
        }
        LogUtil.info(TAG, String.format("encode mode: %s", textureEncode ? "texture" : "normal"));

        // Camera thread started, we can enqueue some messages.
        cameraThread = new HandlerThread("CameraHandlerThread");
        cameraThread.start();
        cameraHandler = new CameraHandler(cameraThread.getLooper(), this);
        codecHandler = new CodecCallbackHandler(this); // 编码回调
        mainHandler = new MainHandler(this);            // 收集编码信息
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(MainHandler.MSG_INIT_ORIENTATION), 1000);
        getHolder().addCallback(this);

        // The surface size stays 0 until surfaceChanged reports it.
        surfaceHeight = 0;
        surfaceWidth = 0;

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // A landscape configuration starts at 270 degrees and anything else at 0.
            orientation = 270;
        } else {
            orientation = 0;
        }

        // The requested and installed filters start equal, so the first drawFrame does not rebuild
        // the filter.
        lastFilterType = filterType = FilterType.Normal;
        pendingFilterParams = lastFilterParams = null;
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        return true;
    }

    /**
     * Called by SETUP_PREVIEW so that previewFps is measured from the new preview start.
     */
    private void resetPreviewStats() {
        previewFrameCount = 0;
        previewFps = 0;
        avgSwapMsec = swapMsec = 0;
    }

    /**
     * Called at recording start and when the filter changes; it leaves videoKbps, recordStartTime
     * and the preview frame counter alone.
     */
    final void resetRecordStats() {
        totalBytes = encodeFrameCount = 0;
        writeFrameMsec = avgSwapMsec = swapMsec = avDiffMsec = latencyMsec = 0;
        lastAudioTimestamp = 0;
        encodeFps = 0;
        surfaceStartTime = 0;
    }

    /**
     * True when width and height must swap. A sensor mounted at 0 or 180 needs the swap at device
     * rotations 90 and 270, and one at 90 or 270 needs it at rotations 0 and 180; sensor 90 with
     * rotation 0 gives true.
     */
    private boolean isLandscapeOrientation() {
        int cameraOrientation = CameraManager.getInstance().getCameraOrientation();
        boolean landCamera = cameraOrientation == 0 || cameraOrientation == 180;
        if (landCamera) {
            return orientation == 90 || orientation == 270;
        } else {
            return orientation == 0 || orientation == 180;
        }
    }

    final void updateDisplayOrientation() {
        int cameraOrientation = CameraManager.getInstance().getCameraOrientation();
        if (frontFacing) {
            // Front camera: (sensor + 360 − rotation) % 360, so sensor 270 at rotation 90 gives
            // 180. The back camera adds the rotation instead, so 90 + 270 gives 0.
            displayOrientation = (cameraOrientation + (360 - orientation)) % 360;
        } else {
            displayOrientation = (cameraOrientation + orientation) % 360;
        }
        LogUtil.info(TAG, "Java: mDisplayOrientation: " + displayOrientation);
    }

    final void updateEncodeSize() {
        // && binds tighter than ||, so the swap applies in texture mode or when x264 rotates; a
        // 640 × 480 config in landscape then encodes at 480 × 640.
        encodeWidth = recordConfig.width;
        encodeHeight = recordConfig.height;
        // 横屏分辨率是编码尺寸的转置
        if (textureEncode || recordConfig.useX264 && recordConfig.encoderRotate) {
            if (isLandscapeOrientation()) {
                encodeWidth = recordConfig.height;
                encodeHeight = recordConfig.width;
            }
        }
    }

    /**
     * Runs on RecordStartTask's thread; any failed step returns false, which RecordStartTask turns
     * into MSG_MUXER_ERROR.
     */
    final boolean openMuxer() {
        muxer = new FFMuxer();
        boolean success = muxer.nativeOpen(recordConfig.outputPath);
        if (!success) {
            LogUtil.error(TAG, "failed to open muxer");
            return false;
        }

        // The encode size is computed here because the video track is declared with it.
        updateEncodeSize();
        videoTrack = muxer.nativeAddVideo(encodeWidth, encodeHeight,
                recordConfig.frameRate, recordConfig.bitrate);
        if (videoTrack < 0) {
            LogUtil.error(TAG, "failed to add video stream");
            return false;
        }

        // 普通编码且编码器不负责旋转时，把旋转角度写入metadata
        if (!textureEncode && !recordConfig.encoderRotate && displayOrientation != 0 &&
                !muxer.nativeSetMetaData(videoTrack, "rotate",
                        String.valueOf(displayOrientation))) {
            return false;
        }

        if (recordConfig.audioEnabled) {
            int sampleRate = enableWebrtc ? WEBRTC_SAMPLE_RATE : AAC_SAMPLE_RATE;
            audioTrack = muxer.nativeAddAudio(sampleRate, CHANNEL_COUNT, AUDIO_BITRATE);
            if (audioTrack < 0) {
                return false;
            }
        }

        if (textureEncode) {
            // 确认 EGL 已经创建完毕
            int wait = 3;
            // Waits up to three times 500 ms, 1.5 s in all, for surfaceCreated to make eglCore,
            // which openTextureEncoder needs; it sleeps on the worker thread, not the UI thread.
            while (wait > 0 && eglCore == null) {
                try {
                    Thread.sleep(500);
                    LogUtil.info(TAG, "mEglCore is null, waiting...");
                } catch (InterruptedException ignore) {
                    ignore.printStackTrace();
                }
                wait--;
            }

            if (eglCore == null) {
                LogUtil.error(TAG, "mEglCore is null");
                return false;
            }
        }

        return true;
    }

    /**
     * Chooses x264 or the system encoder. The x264 option stays null unless encoderRotate is set,
     * and the system encoder gets its bitrate as an option string.
     */
    final boolean openVideoEncoder() {
        VideoEncoderType type;
        String option = null;
        if (recordConfig.useX264) {
            type = VideoEncoderType.X264;
            if (recordConfig.encoderRotate) {
                option = String.format("rotate=%d", displayOrientation);
            }
        } else {
            type = VideoEncoderType.SYSTEM;
            option = "bitrate=" + recordConfig.bitrate;
        }

        sdkVideoEncoder = new VideoEncoder2(context, type);
        sdkVideoEncoder.setEncoderOption(option);
        sdkVideoEncoder.setOnDataListener(this);
        // 预览格式不是NV21时按YUV420P送入编码器
        boolean isYUV420P = (CameraManager.getInstance().getParameters().getPreviewFormat() != ImageFormat.NV21);
        // The format code, 1 for YUV420P or 0 for NV21, comes from the camera's current preview
        // format, so camera parameters must already be set.
        return sdkVideoEncoder.open(encodeWidth, encodeHeight, isYUV420P ? 1 : 0, recordConfig.frameRate, recordConfig.bitrate);
    }

    /**
     * Called on the main thread by MainHandler and needs a non-null eglCore. SurfaceEncoder gets
     * codecHandler, and recordSurface wraps the encoder's input surface on the shared eglCore so
     * that drawFrame can render into it.
     */
    final boolean openTextureEncoder() {
        try {
            surfaceEncoder = new SurfaceEncoder(encodeWidth, encodeHeight, recordConfig.bitrate, recordConfig.frameRate, codecHandler);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // 直接把画面数据填入编码器的 surface
        recordSurface = new EglWindowSurface(eglCore, surfaceEncoder.getInputSurface(), true);
        return true;
    }

    /**
     * Buffers are allocated once and reused across recordings, with their offsets reset each time;
     * both the source id and the rate follow enableWebrtc.
     */
    final boolean openAudioRecorder() {
        if (recorderBuffer == null) {
            recorderBuffer = new byte[AUDIO_BUFFER_SIZE];
        }
        recorderWritePos = recorderReadPos = 0;
        audioStopping = false;

        if (trackBuffer == null) {
            trackBuffer = new byte[AUDIO_BUFFER_SIZE];
        }
        trackWritePos = trackReadPos = 0;

        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder();
            audioRecorder.setListener(this);
        }

        int sampleRate;
        int audioSource;
        if (enableWebrtc) {
            audioSource = 7;
            sampleRate = WEBRTC_SAMPLE_RATE;

        } else {
            audioSource = 1;
            sampleRate = AAC_SAMPLE_RATE;
        }
        // If open or start fails this returns false, which MainHandler reports as
        // RECORD_ERROR_INIT_AUDIO_REC.
        if (!audioRecorder.open(audioSource, sampleRate, CHANNEL_COUNT, 0)) {
            LogUtil.error(TAG, "failed to open audio recorder");
            return false;
        }

        // 开始录音
        if (!audioRecorder.start()) {
            return false;
        }

        return true;
    }

    /**
     * Closes whichever output is open, the muxer or the raw .h264 stream.
     */
    private void closeMuxer() {
        if (muxer != null) {
            muxer.nativeClose();
            muxer = null;
        }
        if (outputStream != null) {
            try {
                outputStream.close();
                outputStream = null;
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    private void closeAudioRecorder() {
        LogUtil.info(TAG, "Java: closeAudioRecorder()");
        // Set before the recorder stops, so a WebRTC pull waiting in onGetLocalPCM returns at
        // once.
        audioStopping = true;
        if (audioRecorder != null) {
            audioRecorder.stop();
            audioRecorder = null;
        }
    }

    private void closeAudioEncoder() {
        LogUtil.info(TAG, "Java: closeAudioEncoder()");
        // Closed under audioLock so OnPCMData cannot hand data to an encoder while it closes; the
        // listener is detached before close.
        audioLock.lock();
        try {
            if (audioEncoder != null) {
                audioEncoder.setOnDataListener(null);
                audioEncoder.close();
                audioEncoder = null;
            }
        } finally {
            audioLock.unlock();
        }
        latmHeader = null;
    }

    private void closeVideoEncoder() {
        LogUtil.info(TAG, "Java: closeVideoEncoder()");
        // Held so that PreviewListener cannot add a frame while the encoder closes.
        videoLock.lock();
        try {
            if (sdkVideoEncoder != null) {
                sdkVideoEncoder.setOnDataListener(null);
                sdkVideoEncoder.close();
                sdkVideoEncoder = null;
            }

            if (surfaceEncoder != null) {
                surfaceEncoder.release();
                surfaceEncoder = null;
            }
        } finally {
            videoLock.unlock();
        }
        // Cleared so the next recording stores its own first codec config.
        spsPps = null;
        LogUtil.info(TAG, "Java: video encoder closed");
    }

    /**
     * Labels and sizes share indices so the click handler can map a choice back to its size; with
     * no match, currentIndex stays -1 and no item starts checked.
     */
    private void showResolutionDialog() {
        Camera.Parameters parameters = CameraManager.getInstance().getParameters();
        final List<Camera.Size> sizeList = CameraUtil.getSupportedPreviewSizes(parameters);
        int currentIndex = -1;
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < sizeList.size(); i++) {
            Camera.Size size = sizeList.get(i);
            items.add(String.format("%d x %d", size.width, size.height));
            if (cameraWidth == size.width && cameraHeight == size.height) {
                currentIndex = i;
            }
        }

        final String[] itemArray = items.toArray(new String[items.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setTitle("选择摄像头分辨率")
                .setSingleChoiceItems(itemArray, currentIndex, new ResolutionSelectListener(this, itemArray, sizeList))
                .setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * Runs on the main looper for each MSG_DRAW_FRAME. It renders the latest camera frame to the
     * preview surface when one exists, then, while recording and not stopping, renders the same
     * texture into the encoder surface and swaps it with a presentation time.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    final void drawFrame() {
        // eglCore is null before the first surfaceCreated and after onDestroy.
        if (eglCore == null) {
            LogUtil.debug(TAG, "Skipping drawFrame after shutdown");
            return;
        }
        /** update preview */
        if (previewSurface != null) {
            // The preview surface must be current before the filter change and updateTexImage,
            // because both use GL.
            previewSurface.makeCurrent();
            // This is a reference comparison, so a new params array with the same values still
            // rebuilds the filter.
            if (filterType != lastFilterType || pendingFilterParams != lastFilterParams) {
                glFilter.changeFilter(FilterFactory.createFilterWithParams(filterType, context, pendingFilterParams));
                lastFilterType = filterType;
                this.lastFilterParams = pendingFilterParams;
                avgSwapMsec = swapMsec = 0;

                LogUtil.info(TAG, "filter changed to: " + lastFilterType.getName());

                // The presentation-time origin and the bytes counted from it are kept, so encoded
                // timestamps keep rising and the bitrate stays right.
                long startTime = surfaceStartTime;
                long bytes = totalBytes;
                resetRecordStats();
                surfaceStartTime = startTime;
                totalBytes = bytes;
                recordStartTime = System.currentTimeMillis();
            }

            // Latches the newest camera image into oesTextureId and fetches its transform, which
            // the preview and encoder draws share.
            cameraTexture.updateTexImage();
            cameraTexture.getTransformMatrix(textureMatrix);

            // The watermark program and texture are created once, on the first frame with a bitmap
            // or text set; a bitmap takes precedence over text.
            if (watermarkBitmap != null || watermarkText != null) {
                if (watermarkFilter == null) {
                    watermarkFilter = new GlProgram(FilterFactory.createOverlayFilter(FilterType.Normal, context));
                    if (watermarkBitmap != null) {
                        watermarkTexture = watermarkFilter.createBitmapTexture(watermarkBitmap);
                    } else {
                        watermarkTexture = watermarkFilter.createTextTexture(watermarkText, textSize);
                    }
                    Matrix.setIdentityM(watermarkMatrix, 0);
                }
            }

            // 填背景黑色
            GLES20.glClearColor(0, 0, 0, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            if (watermarkFilter != null) {
                // 设置混合模式
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            }

            // Recomputed every frame, so changes to the surface size or display mode take effect
            // without other calls.
            updateScale(previewWidth, previewHeight);

            // The output size follows the window surface here and the encode size in the encoder
            // pass.
            glFilter.getFilter().setOutputSize(surfaceWidth, surfaceHeight);
            glFilter.getFilter().setInputSize(previewWidth, previewHeight);

            if (lastFilterType == FilterType.Normal) {
                GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
            }

            glFilter.drawFrame(oesTextureId, textureMatrix);

            // The remote renderer draws over the preview with the same view size and scale.
            if (remoteConnected && rtcVideoListener != null) {
                rtcVideoListener.OnRemoteRendererDraw(viewWidth, viewHeight, scaleX, scaleY);
            }

            // 绘制watermark
            if (watermarkFilter != null) {
                // The watermark size is a fraction of the view times the preview scale, and pixel
                // offsets become GL units by × 2 / viewWidth because −1..1 spans 2. A width of 100
                // on a 640-wide view at scale 1 gives 0.15625, and a left offset of 32 px gives
                // −0.84375 + 0.1 = −0.74375.
                float watermarkScaleX = (float) watermarkWidth / viewWidth * scaleX;
                float watermarkScaleY = (float) watermarkHeight / viewHeight * scaleY;
                float left = -(scaleX - watermarkScaleX) + watermarkLeft * 2 * scaleX / viewWidth;
                float top = scaleY - watermarkScaleY - watermarkTop * 2 * scaleY / viewHeight;

                // top是往下移动，因此还要翻转下
                watermarkFilter.resetMatrix();
                watermarkFilter.translate(left, top);     // 左上角位置
                watermarkFilter.scale(watermarkScaleX, -watermarkScaleY);
                watermarkFilter.drawFrame(watermarkTexture, watermarkMatrix);
            }

            // Swap time is averaged here only when not recording, because the encoder pass updates
            // swapMsec while recording.
            long ts = System.currentTimeMillis();
            previewSurface.swapBuffers();
            int diff = (int) (System.currentTimeMillis() - ts);
            if (!recording) {
                swapMsec = (diff + swapMsec * 4) / 5;
                if (previewFrameCount % 10 == 0) {
                    avgSwapMsec = swapMsec;
                }
            }

            ++previewFrameCount;
            if (previewFrameCount % 10 == 0) {
                // Average preview rate since previewStartTime, refreshed every tenth frame: 300
                // frames in 20,000 ms gives 15.0.
                previewFps = (double) (previewFrameCount * 1000) / (System.currentTimeMillis() - previewStartTime);
            }
        }

        // 只在正在录制时填充编码器
        if (recording && !stopping) {
            boolean encode = true;
            // Throttling starts after frameRate frames. At frameRate 15, 60 frames in 3500 ms is
            // about 17.1 fps, so with a preview the frame is skipped, and without one the thread
            // sleeps 60 × 1000 / 15 − 3500 = 500 ms.
            if (encodeFrameCount > recordConfig.frameRate) {
                long ts = System.currentTimeMillis() - recordStartTime;
                double encodeFps = (double) (encodeFrameCount * 1000) / ts;
                if (encodeFps > recordConfig.frameRate) {
                    // 有预览时跳过这一帧
                    if (previewSurface != null) {
                        encode = false;
                    } else {
                        // 限制最大帧率不超过设定帧率
                        int sleep = (int) ((encodeFrameCount * 1000 / recordConfig.frameRate) - ts);
                        if (sleep > 5) {
                            try {
                                Thread.sleep(sleep);
                            } catch (InterruptedException ignore) {
                                ignore.printStackTrace();
                            }
                        }
                    }
                }
            }

            if (encode) {
                recordSurface.makeCurrent();

                // Without a preview surface nothing has latched the frame yet, so this pass does
                // it.
                if (previewSurface == null) {
                    cameraTexture.updateTexImage();
                    // 进入这个步骤说明没有绘制屏幕预览，需要自己更新纹理
                    cameraTexture.getTransformMatrix(textureMatrix);
                }

                // The first encoded frame sets the time origin, so it gets presentation time 0.
                if (surfaceStartTime == 0) {
                    surfaceStartTime = cameraTexture.getTimestamp();
                    LogUtil.info(TAG, "Java: mSurfaceTextureStartTime set to " + surfaceStartTime);
                }

                glFilter.getFilter().setOutputSize(encodeWidth, encodeHeight);
                glFilter.getFilter().setInputSize(previewWidth, previewHeight);
                // 前置摄像头需要左右翻转，因此scale作相应调整
                glFilter.resetMatrix();
                // resetMatrix drops the preview display scale, so the encoded frame fills
                // encodeWidth × encodeHeight with only the front-camera mirror applied.
                glFilter.scale(frontFacing ? -1 : 1, 1);

                if (lastFilterType == FilterType.Normal) {
                    GLES20.glViewport(0, 0, encodeWidth, encodeHeight);
                }

                glFilter.drawFrame(oesTextureId, textureMatrix);

                // Drawn at scale 1 because the encoded frame is not letterboxed.
                if (remoteConnected && rtcVideoListener != null) {
                    rtcVideoListener.OnRemoteRendererDraw(viewWidth, viewHeight, 1, 1);
                }

                // 绘制watermark
                if (watermarkFilter != null) {
                    float watermarkScaleX = (float) watermarkWidth / viewWidth;     // 不需要再做交换
                    float watermarkScaleY = (float) watermarkHeight / viewHeight;
                    float left = -(1 - watermarkScaleX) + watermarkLeft * 2.0f / viewWidth;
                    float top = 1 - watermarkScaleY - watermarkTop * 2.0f / viewHeight;

                    // top是往下移动，因此还要翻转下
                    watermarkFilter.resetMatrix();
                    watermarkFilter.translate(left, top);     // 左上角位置
                    watermarkFilter.scale(watermarkScaleX, -watermarkScaleY);
                    watermarkFilter.drawFrame(watermarkTexture, watermarkMatrix);
                }

                // Pulls any pending encoder output before this frame is submitted.
                surfaceEncoder.drain();

                // Nanoseconds since the first encoded frame, so output timestamps start at zero
                // whatever the camera clock reads.
                recordSurface.setPresentationTime(cameraTexture.getTimestamp() - surfaceStartTime);

                long startTs = System.currentTimeMillis();
                recordSurface.swapBuffers();
                int diff = (int) (System.currentTimeMillis() - startTs);
                swapMsec = (diff + swapMsec * 4) / 5;

                // Counts only frames that are actually encoded; skipped frames still run
                // updateEncodeStats below.
                ++encodeFrameCount;
            }

            updateEncodeStats();
        } // recording
    } // drawFrame()

    /**
     * 更新录制动态
     */
    final void updateEncodeStats() {
        // Called for each frame by drawFrame and PreviewListener; the heavier figures are updated
        // on every tenth encoded frame.
        recordDuration = System.currentTimeMillis() - recordStartTime;
        if (encodeFrameCount % 10 == 0) {
            long hmsec = recordDuration * 1000;
            if (lastAudioTimestamp > 0) {
                // Both sides are in microseconds: 10,000 ms of recording is 10,000,000, and an
                // audio timestamp of 9,800,000 gives 200 ms.
                avDiffMsec = (int) ((hmsec - lastAudioTimestamp) / 1000);
            }
            // At 150 frames over 25,000 ms this is 6 fps, which is below 7, and 150 is a multiple
            // of 75 greater than 75, so onInfo reports RECORD_INFO_ENCODE_TOO_SLOW with 6.
            encodeFps = (double) (encodeFrameCount * 1000) / recordDuration;
            // 每75帧检查一次
            if (encodeFps < 7 && encodeFrameCount > 75 && (encodeFrameCount % 75 == 0)) {
                LogUtil.warn(TAG, String.format(Locale.US, "encode fps too low: %.2f", encodeFps));

                if (encoderListener != null) {
                    encoderListener.onInfo(this, RECORD_INFO_ENCODE_TOO_SLOW, (int) encodeFps);
                }
            }

            avgSwapMsec = swapMsec;
        }
    } // updateEncodeStats()

    /**
     * Blocks the encoder's callback thread, polling every 100 ms, until the video config exists.
     * The frame is dropped if stopping becomes true, and nothing is written when there is no
     * muxer.
     */
    @Override
    public void OnAudioData(byte[] data, int start, int length, long timestamp) {
        // 等待sps_pps设置后再写入音频帧
        if (muxer != null) {
            while (spsPps == null) {
                if (stopping) {
                    return;
                }
                LogUtil.info(TAG, "sps_and_pps is not set, waiting");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignore) {
                    ignore.printStackTrace();
                }
            }
            // A failed write is reported through MSG_AUDIO_WRITE_ERROR, and later frames are still
            // tried.
            if (!muxer.nativeWriteFrame(false, data, start, length, timestamp)) {
                mainHandler.sendEmptyMessage(MainHandler.MSG_AUDIO_WRITE_ERROR);
            }
        }
    }

    @Override
    public void OnLATMheader(byte[] data, int start, int length) {
        // Only the first LATM header is stored; closeAudioEncoder clears it.
        if (latmHeader == null) {
            latmHeader = new byte[length];
            System.arraycopy(data, start, latmHeader, 0, length);
        }
    }

    /**
     * Recorder callback for raw PCM. Under audioLock it mixes in peer audio, mutes and encodes the
     * block when an encoder is open, and queues the result for WebRTC while a peer is connected.
     */
    @Override
    public void OnPCMData(byte[] pcmData, int start, int length, long timestamp) {
        LogUtil.debug(TAG, String.format("Java: raw audio pcm data, start %d, size %d", start, length));

        // audioLock is created in startRecording, so this callback needs recording to have been
        // started.
        audioLock.lock();
        try {
            // 与对方的音频混音
            if (remoteConnected && trackBuffer != null) {
                int readable = trackWritePos - trackReadPos;
                // Once the write offset passes 32768, the unread bytes move to the front: a read
                // offset of 30,000 and a write offset of 40,000 leave 10,000 bytes at offset 0.
                if (trackWritePos > AUDIO_BUFFER_SIZE / 2) {
                    if (readable > AUDIO_BUFFER_SIZE / 4) {
                        LogUtil.warn(TAG, String.format(Locale.US,
                                "drop audio_track data: read_pos %d, write_pos %d, left %d",
                                trackReadPos, trackWritePos, readable));
                        // More than 16384 unread bytes are cut to the 16384 starting at the read
                        // offset, and the rest is dropped.
                        readable = AUDIO_BUFFER_SIZE / 4;
                    }
                    if (readable > 0) {
                        byte[] temp = new byte[readable];
                        System.arraycopy(trackBuffer, trackReadPos, temp, 0, readable);
                        System.arraycopy(temp, 0, trackBuffer, 0, readable);
                    }
                    trackWritePos = readable;
                    trackReadPos = 0;
                }

                // Mixing needs a full block of peer data; otherwise the local block passes through
                // unmixed and the peer data waits.
                if (readable >= length) {
                    byte[] toMix = new byte[length];
                    System.arraycopy(trackBuffer, trackReadPos, toMix, 0, length);
                    trackReadPos += length;

                    // Each byte is treated as a signed 8-bit sample, summed with the peer's,
                    // scaled by 0.8 and clamped: 50 and 30 give (0.390625 + 0.234375) × 0.8 = 0.5,
                    // written back as 64.
                    for (int i = 0; i < length; ++i) {
                        double gain = 0.8;
                        float src0 = pcmData[start + i] / 128.0f;
                        float src1 = toMix[i] / 128.0f;
                        float result = (float) ((src0 + src1) * gain);
                        if (result > 1.0f) result = 1.0f;
                        if (result < -1.0f) result = -1.0f;

                        pcmData[start + i] = (byte) (result * 128.0f);
                    }
                } else {
                    LogUtil.info(TAG, String.format(Locale.US, "wait for enough audio track data %d.%d", readable, length));
                }
            }

            if (audioEncoder != null) {
                lastAudioTimestamp = timestamp;
                // Mute zeroes pcmData in place, so the copy queued for WebRTC below is silent too.
                if (muted) {
                    Arrays.fill(pcmData, start, start + length, (byte) 0);
                }

                if (!audioEncoder.addAudioData(pcmData, start, length, timestamp)) {
                    LogUtil.error(TAG, "Java: failed to encode audio data");
                }
            }

            // 缓存本地录音，丢弃过旧的数据，保证相对实时
            if (remoteConnected) {
                // The recorder queue is compacted by the same rule as the peer queue before the
                // new block is appended after the unread data.
                if (recorderWritePos > AUDIO_BUFFER_SIZE / 2) {
                    int readable = recorderWritePos - recorderReadPos;
                    if (readable > AUDIO_BUFFER_SIZE / 4) {
                        LogUtil.warn(TAG, String.format(Locale.US,
                                "drop audio_recorder data: read_pos %d, write_pos %d, left %d",
                                recorderReadPos, recorderWritePos, readable));
                        readable = AUDIO_BUFFER_SIZE / 4;
                    }
                    if (readable > 0) {
                        byte[] temp = new byte[readable];
                        System.arraycopy(recorderBuffer, recorderReadPos, temp, 0, readable);
                        System.arraycopy(temp, 0, recorderBuffer, 0, readable);
                    }
                    recorderWritePos = readable;
                    recorderReadPos = 0;
                }
                // The queued block is the mixed and possibly muted data, not the raw recording.
                System.arraycopy(pcmData, start, recorderBuffer, recorderWritePos, length);
                recorderWritePos += length;
            }
        } finally {
            audioLock.unlock();
        }
    }

    /**
     * Event 1 marks the peer as connected and restarts the remote frame counter and clock that
     * PreviewListener throttles with. Event 2 disconnects, and other events are ignored.
     */
    @Override
    public void OnRtcEvent(int event, int arg) {
        if (1 == event) {
            remoteConnected = true;
            remoteFrameCount = 0;
            remoteConnectTime = System.currentTimeMillis();
            LogUtil.info(TAG, "p2p connected, will add sub window");
        } else if (2 == event) {
            remoteConnected = false;
            LogUtil.info(TAG, "p2p disconnected");
        }
    }

    /**
     * Called from surfaceDestroyed. It saves the current facing under use_front_camera, stops a
     * recording only in normal mode, and frees the preview surface; a texture-mode recording goes
     * on, with drawFrame then latching frames itself.
     */
    void release() {
        if (context != null) {
            boolean currentCam = CameraManager.getInstance().isFrontCamera();
            Util.writeSettingsBoolean(context, "use_front_camera", currentCam);
        }

        if (recording && !textureEncode) {
            stopRecording();
        }

        if (previewSurface != null) {
            previewSurface.makeCurrent();
            previewSurface.release();
            previewSurface = null;
        }

        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    public void enableTorch(boolean torch) {
        CameraManager.getInstance().setTorch(torch);
    }

    /**
     * These getters return 0 while not recording, because the fields keep the last recording's
     * values after stopRecording.
     */
    public int getAVDiffMsec() {
        return recording ? avDiffMsec : 0;
    }

    /**
     * Swap timing exists only in texture mode.
     */
    public int getAvgSwapBuffersMsec() {
        return textureEncode ? avgSwapMsec : 0;
    }

    public int getAvgWriteFrameMsec() {
        return recording ? writeFrameMsec : 0;
    }

    public int getBeautifyValue() {
        return beautifyValue;
    }

    /**
     * Buffering size and total bitrate come from the native muxer and are 0 on the raw-file path,
     * where muxer is null.
     */
    public int getBufferingSize() {
        return recording && muxer != null ? muxer.nativeGetBufferingSize() : 0;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public double getEncodeFps() {
        return recording ? encodeFps : 0;
    }

    public long getEncodeFrameCount() {
        return recording ? encodeFrameCount : 0;
    }

    public int getLatencyMsec() {
        return recording ? latencyMsec : 0;
    }

    public double getPreviewFps() {
        return previewFps;
    }

    public long getPreviewFrameCount() {
        return previewFrameCount;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public long getRecordDurationMsec() {
        return recording ? recordDuration : 0;
    }

    public int getTotalKbps() {
        return recording && muxer != null ? muxer.nativeGetBitrate() : 0;
    }

    public int getVideoKbps() {
        return recording ? videoKbps : 0;
    }

    /**
     * MessageTarget callback, run on the camera thread for CameraHandler messages; SETUP_CAMERA,
     * START_PREVIEW and SETUP_PREVIEW each queue the next step on success.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CameraHandler.MSG_SETUP_CAMERA: {
                int width = msg.arg1;
                int height = msg.arg2;
                LogUtil.info(TAG, String.format(Locale.US, "Java: SETUP_CAMERA %d x %d, cam_facing %s",
                        width, height, frontFacing ? "front-facing" : "back-facing"));
                if (cameraWidth != width) {
                    cameraWidth = width;
                }
                if (cameraHeight != height) {
                    cameraHeight = height;
                }

                CameraManager manager = CameraManager.getInstance();
                // Falls back to the back camera only when the front one is requested but not
                // supported; & evaluates both sides, so supportsFrontCamera is called either way.
                if (!manager.supportsFrontCamera(frontFacing) & frontFacing) {
                    frontFacing = false;
                    LogUtil.warn(TAG, "NOT support front-facing camera, force use back-facing camera");
                }
                manager.setCameraFacing(frontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);

                // With the orientation unknown nothing is set up; a later orientation change or
                // MSG_INIT_ORIENTATION sends this message again.
                if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
                    if (manager.setupCamera(getContext().getApplicationContext(), width, height, orientation)) {
                        cameraHandler.sendMessage(cameraHandler.obtainMessage(CameraHandler.MSG_START_PREVIEW, width, height));
                        break;
                    }
                    LogUtil.error(TAG, "failed to setupCamera");
                    if (this.cameraListener != null) {
                        CameraListener listener = this.cameraListener;
                        // Listener calls are posted to mainHandler so that they run on the main
                        // thread.
                        mainHandler.post(new CameraOpenFailedTask(this, listener, this));
                    }
                    break;
                }
                LogUtil.info(TAG, "mOrientation is ORIENTATION_UNKNOWN, waiting");
                break;
            }

            case CameraHandler.MSG_START_PREVIEW: {
                int width = msg.arg1;
                int height = msg.arg2;
                CameraManager manager = CameraManager.getInstance();
                // The camera's best match for the request decides the preview size; a null match
                // ends the setup here.
                Camera.Size size = CameraUtil.getOptimalPreviewSize(manager.getParameters(), width, height);
                if (size == null) {
                    LogUtil.error(TAG, "failed to get previewSize");
                    break;
                }

                LogUtil.info(TAG, String.format(Locale.US, "Java: previewSize %d x %d", size.width, size.height));
                if (size.width != previewWidth || size.height != previewHeight) {
                    previewWidth = size.width;
                    previewHeight = size.height;
                    // A size change during a normal-mode recording restarts the recording with
                    // previewWidth and previewHeight in place of the configured size and the other
                    // settings copied.
                    if (sdkVideoEncoder != null) {
                        LogUtil.info(TAG, String.format(Locale.US, "preview size change. restarting..."));
                        stopRecording();
                        startRecording(new RecordConfig(recordConfig.outputPath, previewWidth, previewHeight,
                                recordConfig.frameRate, recordConfig.bitrate, recordConfig.audioEnabled,
                                recordConfig.useX264, recordConfig.encoderRotate, recordConfig.useFdkAac));
                    }
                }

                // Uses the same rotation formula as updateDisplayOrientation and passes the result
                // to WebRTC with the preview size.
                if (rtcVideoListener != null) {
                    int sensorOrientation = manager.getCameraOrientation();
                    int rotation = frontFacing ? (sensorOrientation + (360 - orientation)) % 360
                            : (sensorOrientation + orientation) % 360;
                    rtcVideoListener.OnCameraParams(previewWidth, previewHeight, rotation);
                }

                // The fps-range flag is persisted. If setting parameters with a range fails, the
                // flag is saved as false, the camera is set up again and the parameters are set
                // without a range; a second failure throws. If that re-setup fails and a listener
                // exists, the error is posted and the setup stops; without a listener it continues
                // to the second attempt.
                if (!manager.setPreviewParameters(size,
                        Util.readSettingsBoolean(context, "set_camera_fps_range", true).booleanValue())) {
                    // 设置fps范围失败，下次不再设置
                    Util.writeSettingsBoolean(context, "set_camera_fps_range", false);
                    LogUtil.warn(TAG, "try to set camera parameter without fps range");
                    if (!manager.setupCamera(getContext().getApplicationContext(), previewWidth, previewHeight, orientation)) {
                        LogUtil.error(TAG, "failed to setupCamera");
                        if (this.cameraListener != null) {
                            CameraListener listener = this.cameraListener;
                            mainHandler.post(new CameraOpenFailedRetryTask(this, listener, this));
                            break;
                        }
                    }
                    if (!manager.setPreviewParameters(size, false)) {
                        throw new RuntimeException("failed to set camera parameter");
                    }
                }

                // Normal mode sizes the view from the preview size in onMeasure, so a layout pass
                // is requested on the main thread.
                if (!textureEncode) {
                    mainHandler.sendEmptyMessage(MainHandler.MSG_REQUEST_LAYOUT);
                }
                cameraHandler.sendEmptyMessage(CameraHandler.MSG_SETUP_PREVIEW);
                break;
            }

            case CameraHandler.MSG_SETUP_PREVIEW: {
                // The byte-array callback is installed in both modes. Texture mode streams the
                // preview into cameraTexture and normal mode into this view's holder.
                CameraManager.getInstance().setPreviewCallback(previewCallback, 5);
                if (textureEncode) {
                    CameraManager.getInstance().setPreviewTexture(cameraTexture);
                } else {
                    CameraManager.getInstance().setPreviewDisplay(getHolder());
                }
                updateDisplayOrientation();
                // An x264 encoder that rotates pixels gets the recomputed angle, because a camera
                // switch or rotation may have changed it.
                if (recording && !textureEncode && recordConfig.useX264 && recordConfig.encoderRotate) {
                    String option = String.format("rotate=%d", displayOrientation);
                    sdkVideoEncoder.setEncoderOption(option);
                }
                resetPreviewStats();
                previewStartTime = System.currentTimeMillis();
                if (this.cameraListener != null) {
                    CameraListener listener = this.cameraListener;
                    mainHandler.post(new CameraOpenedTask(this, listener, this));
                }
                cameraJustOpened = false;
                break;
            }

            case CameraHandler.MSG_SELECT_PREVIEW_SIZE:
                showResolutionDialog();
                break;

            default:
                break;
        }
    }

    private int surfaceWidth;
    private int surfaceHeight;

    private int sdkVersion;

    /**
     * Both beauty checks are false outside texture mode.
     */
    public boolean isBeautify() {
        return textureEncode && (filterType == FilterType.BeautyFace ||
                filterType == FilterType.BilateralBlur);
    }

    public boolean isHighQualityBeautify() {
        return textureEncode && filterType == FilterType.BeautyFace;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isTextureEncode() {
        return textureEncode;
    }

    public boolean isTorchOn() {
        return CameraManager.getInstance().isTorchOn();
    }

    public boolean isUsingFrontCamera() {
        return frontFacing;
    }

    /**
     * VideoEncoder2 output in normal mode: it updates the size and rate figures, then writes to
     * the muxer or the raw file.
     */
    @Override
    public void onData(final VideoEncoder2 encoder, final byte[] data, final int start, final int length, long timestamp) {
        totalBytes += length;

        if (encodeFrameCount % 10 == 0) {
            long now = System.currentTimeMillis();
            // Timestamps are microseconds from recordStartTime, as PreviewListener sets them: 5000
            // ms elapsed for a frame stamped 4,800,000 gives 200 ms latency.
            latencyMsec = (int) (now - recordStartTime - (timestamp / 1000));

            if (encodeFrameCount > recordConfig.frameRate) {
                long milliseconds = now - recordStartTime;
                // Bytes × 8 / milliseconds is kilobits per second: 500,000 bytes in 4000 ms gives
                // 1000.
                videoKbps = (int) (totalBytes * 8 / milliseconds);
            }
        }

        // 使用muxer时写入muxer，否则写入h264裸流文件
        if (useMuxer && muxer != null) {
            long ts = System.currentTimeMillis();
            if (!muxer.nativeWriteFrame(true, data, start, length, timestamp)) {
                mainHandler.sendEmptyMessage(MainHandler.MSG_VIDEO_WRITE_ERROR);
            }

            // Smoothed as (sample + 4 × old) / 5 before the SLOW_WRITE_MSEC check.
            writeFrameMsec = (int) ((System.currentTimeMillis() - ts + writeFrameMsec * 4) / 5);
            if (writeFrameMsec > SLOW_WRITE_MSEC) {
                LogUtil.warn(TAG, String.format("Java: write frame too slow: %d msec", writeFrameMsec));

                if (encoderListener != null) {
                    encoderListener.onError(this, RECORD_ERROR_WRITE_FRAME_LATE, writeFrameMsec);
                }
            }
        } else {
            // Raw path; writeEncodedData inserts the config before IDR frames.
            writeEncodedData(data, start, length);
        }
    }

    /**
     * Full teardown: stop recording, drop listeners, close the camera, release GL objects, then
     * clear all handlers. GL objects are released whether or not a preview surface still exists to
     * make current. Handlers and context are null afterwards.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onDestroy() {
        LogUtil.info(TAG, "onDestroy()");
        if (recording) {
            stopRecording();
        }
        setEncoderListener(null);
        setCameraListener(null);
        CameraManager.getInstance().closeCamera();

        // Made current so that the following releases act on the preview's GL context.
        if (previewSurface != null) {
            previewSurface.makeCurrent();
        }
        if (cameraTexture != null) {
            cameraTexture.setOnFrameAvailableListener(null);
            cameraTexture.release();
            cameraTexture = null;
        }
        if (glFilter != null) {
            glFilter.release(true);
            glFilter = null;
        }
        if (watermarkFilter != null) {
            watermarkFilter.release(true);
            watermarkFilter = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }

        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }

        if (cameraThread != null) {
            try {
                cameraThread.quit();
                // quit stops the looper, and the camera messages still queued are removed from
                // cameraHandler just after.
                cameraThread.interrupt();
                cameraThread = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Pending messages are removed before each handler is set to null, so no queued draw or
        // camera step runs on the torn-down view.
        if (cameraHandler != null) {
            cameraHandler.removeCallbacksAndMessages(null);
            cameraHandler = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (codecHandler != null) {
            codecHandler.removeCallbacksAndMessages(null);
            codecHandler = null;
        }

        previewStarted = false;
        context = null;
    }

    /**
     * SurfaceTexture may call this on any thread. Drawing is handed to codecHandler on the main
     * looper, and frames are ignored once onDestroy has cleared it.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (codecHandler != null) {
            codecHandler.sendEmptyMessage(CodecCallbackHandler.MSG_DRAW_FRAME);
        }
    }

    /**
     * WebRTC pull for local PCM. It fills buffer with size bytes and returns size, gives silence
     * before any recording buffer exists, and returns -3 on stop, error or timeout.
     */
    @Override
    public int onGetLocalPCM(ByteBuffer buffer, int size) {
        if (recorderBuffer == null) {
            // 没有录音数据时填充静音
            byte[] silence = new byte[size];
            Arrays.fill(silence, 0, size, (byte) 0);
            buffer.rewind();
            buffer.put(silence, 0, size);
            return size;
        }

        // 最多等待 20 * 5 msec
        int retry = 1;
        // Each pass either copies size bytes under audioLock and returns, or sleeps 5 ms;
        // audioStopping ends the wait early.
        do {
            if (recorderWritePos - recorderReadPos >= size) {
                audioLock.lock();
                try {
                    buffer.rewind();
                    buffer.put(recorderBuffer, recorderReadPos, size);
                    recorderReadPos += size;
                } catch (Exception e) {
                    e.printStackTrace();
                    return -3;
                } finally {
                    audioLock.unlock();
                }
                return size;
            }

            if (audioStopping) {
                LogUtil.info(TAG, "webrtc auido interrupted by stopping");
                return -3;
            }

            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (++retry <= 20);

        LogUtil.info(TAG, "getPCM() 100 msec timeout");
        return -3;
    }

    /**
     * Texture mode keeps the default measure and scales in GL. Normal mode sizes the view itself
     * from the preview size, swapped in landscape.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (textureEncode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width = previewWidth;
        int height = previewHeight;
        if (isLandscapeOrientation()) {
            width = previewHeight;
            height = previewWidth;
        }

        int measuredWidth = getDefaultSize(width, widthMeasureSpec);
        int measuredHeight = getDefaultSize(height, heightMeasureSpec);
        if (width > 0 && height > 0) {
            switch (displayMode) {
                // FIT with a 640 × 480 preview in 1080 × 1920: 640·1920 > 1080·480, so height
                // becomes 480·1080/640 = 810 and width 1080.
                case SCREEN_FIT:
                    if (width * measuredHeight > measuredWidth * height) {
                        height = height * measuredWidth / width;
                        width = measuredWidth;
                    } else if (width * measuredHeight < measuredWidth * height) {
                        width = width * measuredHeight / height;
                        height = measuredHeight;
                    } else {
                        height = measuredHeight;
                        width = measuredWidth;
                    }
                    break;

                // FILL with the same numbers makes width 640·1920/480 = 2560 and height 1920,
                // wider than the space given.
                case SCREEN_FILL:
                    if (width * measuredHeight > measuredWidth * height) {
                        width = width * measuredHeight / height;
                        height = measuredHeight;
                    } else if (width * measuredHeight < measuredWidth * height) {
                        height = height * measuredWidth / width;
                        width = measuredWidth;
                    } else {
                        height = measuredHeight;
                        width = measuredWidth;
                    }
                    break;

                // CENTER keeps the preview's own pixel size.
                case SCREEN_CENTER:
                    break;

                // STRETCH and unknown modes take the measured size.
                default:
                    height = measuredHeight;
                    width = measuredWidth;
                    break;
            }
        } else {
            height = measuredHeight;
            width = measuredWidth;
        }

        super.setMeasuredDimension(width, height);
    }

    /**
     * WebRTC delivers peer PCM here, and it is queued only while recording.
     */
    @Override
    public void onPeerPCM(ByteBuffer buffer, int size) {
        if (recording) {
            // A local copy is taken because stopRecording sets audioLock to null.
            Lock lock = audioLock;
            if (lock == null) {
                return;
            }
            lock.lock();
            try {
                // If the block would reach the end of the buffer, the write offset jumps back to
                // the read offset, which empties the queue: a write offset of 65,000 plus 1,000
                // bytes reaches 65,536, so the unread data is discarded.
                if (trackWritePos + size >= AUDIO_BUFFER_SIZE) {
                    trackWritePos = trackReadPos;
                    LogUtil.warn(TAG, "audiotrack onPCM data overflow, do flush");
                }
                buffer.rewind();
                buffer.get(trackBuffer, trackWritePos, size);
                trackWritePos += size;
            } finally {
                lock.unlock();
            }
        }
    }

    // 保存编码器输出的 sps/pps，并设置给 muxer
    @Override
    public void onSpsPps(VideoEncoder2 encoder, byte[] config, int start, int byteCount) {
        // Only the first config of a recording is kept; later ones are ignored until
        // closeVideoEncoder clears it. A muxer rejection posts MSG_SPS_ERROR.
        LogUtil.info(TAG, String.format("Java: onSpsPps start %d, byteCount %d", start, byteCount));

        if (spsPps == null) {
            spsPps = new byte[byteCount];
            System.arraycopy(config, start, spsPps, 0, byteCount);

            if (muxer != null) {
                if (!muxer.nativeSetSpsAndPps(spsPps)) {
                    mainHandler.sendEmptyMessage(MainHandler.MSG_SPS_ERROR);
                }
            }
        }
    }

    /**
     * The dialog is built from the camera thread's handleMessage.
     */
    public void selectPreviewSize() {
        cameraHandler.sendEmptyMessage(CameraHandler.MSG_SELECT_PREVIEW_SIZE);
    }

    /**
     * Does nothing unless a beauty filter is active. The clamp runs after the equality check, and
     * a value of 55 becomes params {6, 5.5}.
     */
    public void setBeautify(int beautifyValue) {
        if (!isBeautify()) return;
        if (beautifyValue != this.beautifyValue) {
            if (beautifyValue <= 0) {
                beautifyValue = 1;
            } else if (beautifyValue > 100) {
                beautifyValue = 100;
            }

            this.beautifyValue = beautifyValue;

            float[] params = {6, beautifyValue / 10f};
            applyFilter(filterType, params);
        }
    }

    public void setCameraListener(CameraListener listener) {
        this.cameraListener = listener;
    }

    /**
     * Maps PORTRAIT to 0, LANDSCAPE_RIGHT to 270 and LANDSCAPE_LEFT to 90 degrees; any other value
     * leaves everything unchanged.
     */
    public void setCameraOrientation(int cameraOrientation) {
        if (cameraOrientation != this.cameraOrientation) {
            switch (cameraOrientation) {
                case ORIENTATION_PORTRAIT:
                    updateOrientation(0);
                    break;
                case ORIENTATION_LANDSCAPE_RIGHT:
                    updateOrientation(270);
                    break;
                case ORIENTATION_LANDSCAPE_LEFT:
                    updateOrientation(90);
                    break;
                default:
                    return;
            }

            this.cameraOrientation = cameraOrientation;
        }
    }

    /**
     * requestLayout runs onMeasure again for normal mode; texture mode picks up the new mode at
     * the next updateScale.
     */
    public void setDisplayMode(int mode) {
        LogUtil.info(TAG, String.format("setDisplayerMode %d", mode));
        displayMode = mode;
        requestLayout();
    }

    public void setEnableWebrtc(boolean enable) {
        enableWebrtc = enable;
        LogUtil.info(TAG, "setEnableWebrtc() " + (enable ? "ON" : "OFF"));
    }

    /**
     * Ignored when the mode is unchanged or when texture mode is asked for below API 18. Otherwise
     * the view is hidden and shown again and camera setup runs again, so SETUP_PREVIEW attaches
     * the camera to the new mode's target.
     */
    public void setEncodeMode(boolean textureMode) {
        if (textureMode != textureEncode) {
            if (sdkVersion < 18 && textureMode) {
                LogUtil.warn(TAG, "android OS less then api18 not support texture encode");
                return;
            }

            textureEncode = textureMode;
            Toast.makeText(context, "设置编码模式为 " + (textureEncode ? "纹理编码" : "普通编码"), Toast.LENGTH_SHORT).show();

            // 先隐藏，再显示
            setVisibility(View.INVISIBLE);
            setVisibility(View.VISIBLE);
            cameraHandler.sendMessage(cameraHandler.obtainMessage(CameraHandler.MSG_SETUP_CAMERA, cameraWidth, cameraHeight));
        }
    }

    public void setEncoderListener(EncoderListener listener) {
        encoderListener = listener;
    }

    /**
     * BilateralBlur and BeautyFace get default params {6, 3} when none exist yet; other types fall
     * back to Normal with the current params.
     */
    public void setFilter(FilterType filterType) {
        switch (filterType) {
            case BilateralBlur:
                if (lastFilterParams == null) {
                    lastFilterParams = new float[2];
                    lastFilterParams[0] = 6;
                    lastFilterParams[1] = 3;
                }
                applyFilter(FilterType.BilateralBlur, lastFilterParams);
                break;

            case BeautyFace:
                if (lastFilterParams == null) {
                    lastFilterParams = new float[2];
                    lastFilterParams[0] = 6;
                    lastFilterParams[1] = 3;
                }
                applyFilter(FilterType.BeautyFace, lastFilterParams);
                break;

            default:
                applyFilter(FilterType.Normal, lastFilterParams);
                break;
        }
    }

    public void setMute(boolean mute) {
        muted = mute;
        LogUtil.info(TAG, "setMute() " + (mute ? "ON" : "OFF"));
    }

    /**
     * Only stores the size. startPreview and surfaceCreated request it from the camera, and
     * START_PREVIEW replaces it with the size the camera chose.
     */
    public void setPreviewSize(int width, int height) {
        LogUtil.info(TAG, "Java: setPreviewSize: (" + width + " x " + height + ")");
        previewWidth = width;
        previewHeight = height;
    }

    public void setRtcVideoInterface(OnRtcVideoInterface listener) {
        rtcVideoListener = listener;
    }

    /**
     * Watermark text and bitmap exclude each other; sizes and offsets are in view pixels, and only
     * texture mode draws them.
     */
    public void setText(String text, int textSize, int leftPx, int topPx, int width, int height) {
        LogUtil.info(TAG, String.format(Locale.US, "Java: setText %s, left %d, top %d, %d x %d", text, leftPx, topPx, width, height));
        if (!textureEncode) {
            LogUtil.warn(TAG, "ONLY texture encode mode support watermark text");
            return;
        }
        if (watermarkBitmap != null) {
            watermarkBitmap = null;
            LogUtil.warn(TAG, "watermark bitmap is DISABLED because of text");
        }
        watermarkText = text;
        this.textSize = textSize;
        watermarkLeft = leftPx;
        watermarkTop = topPx;
        watermarkWidth = width;
        watermarkHeight = height;
    }

    public void setWatermark(Bitmap bitmap, int leftPx, int topPx, int width, int height) {
        LogUtil.info(TAG, String.format(Locale.US, "Java: setWatermark left %d, top %d, %d x %d", leftPx, topPx, width, height));
        if (!textureEncode) {
            LogUtil.warn(TAG, "ONLY texture encode mode support watermark");
            return;
        }

        if (watermarkText != null) {
            watermarkText = null;
            LogUtil.warn(TAG, "watermark text is DISABLED because of bitmap is set");
        }
        watermarkBitmap = bitmap;
        watermarkLeft = leftPx;
        watermarkTop = topPx;
        watermarkWidth = width;
        watermarkHeight = height;
    }

    /**
     * surface 已就绪时立即设置相机，否则等 surfaceCreated 时再设置
     */
    public void startPreview(boolean front) {
        frontFacing = front;
        previewStarted = true;

        // A requested front camera falls back to the back one when supportsFrontCamera(false)
        // reports no support.
        if (frontFacing) {
            CameraManager manager = CameraManager.getInstance();
            if (!manager.supportsFrontCamera(false)) {
                frontFacing = false;
                manager.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
                LogUtil.warn(TAG, "front-facing camera NOT suppported, force use back-facing");
            }
        }

        // Without a surface the request waits for surfaceCreated, which sends the same message.
        if (surfaceReady) {
            cameraHandler.sendMessage(cameraHandler.obtainMessage(CameraHandler.MSG_SETUP_CAMERA, previewWidth, previewHeight));
        }
    }

    /**
     * Returns true at once; success or failure arrives later through EncoderListener onConnected
     * or onError.
     */
    public boolean startRecording(RecordConfig config) {
        LogUtil.info(TAG, "startRecording(): " + config.toString());
        recordConfig = config;

        // Fresh locks are created for each recording, and stopRecording sets both to null.
        videoLock = new ReentrantLock();
        audioLock = new ReentrantLock();

        // Below API 18 both x264 and FDK AAC are forced, changing the config object passed in.
        if (sdkVersion < 18 && (!recordConfig.useX264 || !recordConfig.useFdkAac)) {
            recordConfig.useX264 = true;
            recordConfig.useFdkAac = true;
            LogUtil.warn(TAG, "force use x264,fdk-aac because platform is less than JELLY_BEAN_MR2(18): " + sdkVersion);
        }

        // 在新线程中打开Muxer
        new Thread(new RecordStartTask(this)).start();

        return true;
    }

    /**
     * Closes the recorder first so no new PCM arrives, then the video and audio encoders, and the
     * muxer last; does nothing unless recording.
     */
    public void stopRecording() {
        LogUtil.info(TAG, "Java: stopRecording()");
        if (recording) {
            stopping = true;
            closeAudioRecorder();
            closeVideoEncoder();
            closeAudioEncoder();
            closeMuxer();

            videoLock = null;
            audioLock = null;
            recording = false;
            stopping = false;
            LogUtil.info(TAG, "Java: stopRecord() done!");
        }
    }

    public boolean supportFrontFacingCam() {
        boolean supported = CameraManager.getInstance().supportsFrontCamera(false);
        return supported;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.info(TAG, "Java: surfaceChanged() " + width + " x " + height);
        // Stored for updateScale and for the preview output size.
        surfaceWidth = width;
        surfaceHeight = height;
    }

    /**
     * Texture mode creates eglCore once and a preview window surface for each new surface, and
     * creates the filter, OES texture and SurfaceTexture once; camera setup is sent if preview has
     * already started.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.info(TAG, "Java: surfaceCreated()");
        surfaceReady = true;

        if (textureEncode) {
            LogUtil.info(TAG, "use texture encode_mode");
            if (eglCore == null) {
                eglCore = new EglCore(null, 1);
            }

            previewSurface = new EglWindowSurface(eglCore, getHolder().getSurface(), false);
            previewSurface.makeCurrent();

            if (glFilter == null) {
                glFilter = new GlProgram(FilterFactory.createFilter(lastFilterType, context));
                oesTextureId = glFilter.createTextureObject();
                cameraTexture = new SurfaceTexture(oesTextureId);
                cameraTexture.setOnFrameAvailableListener(this);

                Matrix.setIdentityM(textureMatrix, 0);
            }

            if (rtcVideoListener != null) {
                rtcVideoListener.onRemoteRendererInit();
            }
        } else {
            LogUtil.info(TAG, "use normal encode_mode");
        }

        if (cameraHandler != null) {
            // surface 销毁后重建时，重新创建 SurfaceTexture
            if (surfaceRecreate) {
                // After a surface loss, a new SurfaceTexture is bound to the kept texture id and
                // this view becomes its frame listener again.
                cameraTexture = new SurfaceTexture(oesTextureId);
                cameraTexture.setOnFrameAvailableListener(this);
                surfaceRecreate = false;
            }

            if (previewStarted) {
                cameraHandler.sendMessage(cameraHandler.obtainMessage(CameraHandler.MSG_SETUP_CAMERA, previewWidth, previewHeight));
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.info(TAG, "Java: surfaceDestroyed()");

        // Marks the SurfaceTexture for rebuilding when the surface comes back.
        surfaceRecreate = true;
        surfaceReady = false;

        release();
    }

    /**
     * 切换前后摄像头，并重新设置相机
     */
    public void switchCamera() {
        // Toggles the facing only when a front camera exists, and runs setup again with the last
        // camera size.
        if (supportFrontFacingCam()) {
            frontFacing = !frontFacing;

            cameraHandler.sendMessage(cameraHandler.obtainMessage(CameraHandler.MSG_SETUP_CAMERA, cameraWidth, cameraHeight));
        }
    }

    /**
     * 在普通和美颜滤镜之间切换
     */
    @Deprecated
    public void switchFilter() {
        if (textureEncode) {
            LogUtil.info(TAG, "Java: switchFilter()");
            // Chooses by the installed filter, so a request that has not been drawn yet is not
            // taken into account.
            if (lastFilterType == FilterType.BeautyFace) {
                applyFilter(FilterType.Normal, lastFilterParams);
            } else {
                if (lastFilterParams == null) {
                    lastFilterParams = new float[2];
                    lastFilterParams[0] = 6;
                    lastFilterParams[1] = 3;
                }
                applyFilter(FilterType.BeautyFace, lastFilterParams);
            }
        }
    } // switchFilter()

    /**
     * Labels indexed by the SCREEN_* values 0 to 3.
     */
    public static final String[] DISPLAY_MODE_DESC = {"自适应", "铺满屏幕", "放大裁切", "原始大小"};

    /**
     * Inputs accepted by setCameraOrientation.
     */
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE_RIGHT = 1;
    public static final int ORIENTATION_LANDSCAPE_LEFT = 2;

    /**
     * Values for setDisplayMode; updateScale and onMeasure switch on them.
     */
    public static final int SCREEN_FIT = 0;                     // (fit entire mView into surface)
    public static final int SCREEN_STRETCH = 1;                 // (stretch to surface)
    public static final int SCREEN_FILL = 2;                 // (fill mView, crop)
    public static final int SCREEN_CENTER = 3;                 // (center mView)

    /**
     * Callbacks that the camera thread's setup steps post to the main thread through mainHandler.
     */
    public interface CameraListener {
        // isFirstOpen 表示是否首次打开相机
        void onCameraOpen(GLVideoView view, boolean frontFacing, boolean isFirstOpen);
        // 打开相机失败时的回调
        void onCameraOpenFailed(GLVideoView view, boolean frontFacing, int errorCode);
    }

    /**
     * onConnected follows a complete recording start. onError takes RECORD_ERROR_* codes, and
     * onInfo takes RECORD_INFO_ENCODE_TOO_SLOW with the fps as extra; onData and updateEncodeStats
     * call the listener directly, not through mainHandler.
     */
    public interface EncoderListener {
        void onConnected(GLVideoView view);
        void onError(GLVideoView view, int errorCode, int extra);
        void onInfo(GLVideoView view, int infoCode, int extra);
    }
}
