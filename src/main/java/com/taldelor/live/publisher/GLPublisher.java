/*
 * Drives a camera-preview-to-stream publishing session on top of GLVideoView. startPreview binds
 * the view and its camera and encoder listeners, publish checks the app token and starts recording
 * to the url, and unpublish, stop and release tear things down in widening steps. Encoder
 * callbacks move the ClientState field through Connecting, Connected, Error, Disconnected and
 * Reconnecting, and each Listener notification goes through a Handler on the main looper, so
 * Listener methods run on the main thread. While connected, a one-second Timer samples bitrate,
 * batches 60 samples into a statistics report and posts a status update, and a failed connection
 * is retried five seconds later until unpublish sets Stopped. startPreview must come before
 * publish, and release must be the last call.
 */
package com.taldelor.live.publisher;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.model.AuthToken;
import com.taldelor.live.core.utils.LogUtil;
import com.taldelor.live.core.utils.StatisticManager;
import com.taldelor.live.publisher.encoder.RecordConfig;
import com.taldelor.live.publisher.filter.FilterType;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class GLPublisher {
    private static final String TAG = "GLPublisher";

    private static final boolean DEBUG = false;

    /**
     * Message codes consumed by EventHandler.handleMessage; any other code is only logged as
     * unknown.
     */
    private static final int MSG_RECONNECT = 0x10;
    private static final int MSG_ERROR = 0x11;
    private static final int MSG_CONNECTED = 0x12;
    private static final int MSG_DISCONNECTED = 0x13;

    private static final int MSG_DEGRADE = 0x20; // performance is too low, recommend to degrade some feature

    private GLPublisher.Listener listener;
    GLVideoView videoView;
    String url;
    private boolean mute;
    private VideoPreset videoPreset;
    // preview
    GLPublisher.PreviewCallback previewCallback;
    private boolean usingFrontCamera;

    /**
     * null means no preview has been requested; startPreview refuses while this is non-null, and a
     * camera failure or stop() clears it.
     */
    GLPublisher.PreviewState previewState;
    /**
     * null means publish was never called; isClientIdle treats null and Stopped alike, and the
     * status timer thread reads this field on every tick.
     */
    GLPublisher.ClientState clientState;

    /**
     * Overwritten by doPublish with 1000 times the preset's getBps value before each recording
     * starts, so this initial value is never what gets sent.
     */
    private int bitrate = 250000; // NOTE: unit bps
    private boolean audioEnabled = true;
    private boolean x264Enabled = false;
    private boolean rotateEnabled = true;
    private boolean fdkAacEnabled = false;

    Handler handler;

    private Timer timer;
    /**
     * Sample counter and running sum for the status timer; only the 60-sample report resets them,
     * so they carry over when the timer is stopped and restarted.
     */
    int statusTicks;
    int bpsSum;

    /**
     * Holds the value StatisticManager returns for the last connect attempt, whether it succeeded
     * or failed; getConnectionTime narrows it to int.
     */
    long connectionTime;// 连接耗时
    private GLVideoView.EncoderListener encoderListener = new GLVideoView.EncoderListener() {
        @Override
        public void onConnected(GLVideoView view) {
            // postConnect queues MSG_CONNECTED; startTimer does nothing if a timer already runs,
            // so repeated connects do not stack timers.
            postConnect();
            startTimer();
            // 计算连接时间
            connectionTime = mStatisticManager.endLoadTimeStatistic(1, url, true);
        }

        @Override
        public void onError(GLVideoView view, int errorCode, int extra) {
            LogUtil.error(TAG, String.format(Locale.US, "Java: GLVideoView.OnError() what %d, extra %d", errorCode, extra));

            // 计算连接时间
            connectionTime = mStatisticManager.endLoadTimeStatistic(1, url, false);

            // Only an active attempt triggers recovery, so errors arriving in Error, Disconnected,
            // Stopped or null are ignored. unpublish sets Stopped and drops any pending retry.
            // postError then sets Error and queues code -102, and setDisconnected queues the
            // disconnect. postReconnect ends in Reconnecting with a 5-second retry, and the
            // listener sees the error before the disconnect because the handler delivers messages
            // in order.
            if (clientState == GLPublisher.ClientState.Connected
                    || clientState == GLPublisher.ClientState.Reconnecting
                    || clientState == GLPublisher.ClientState.Connecting) {
                unpublish();
                postError(-102);
                setDisconnected();
                postReconnect(false);
            }
        }

        @Override
        public void onInfo(GLVideoView view, int infoCode, int extra) {
            // Every info event, whatever its code or extra, is treated as a low-performance
            // signal.
            sendDegradeMessage();
        }
    };

    private GLVideoView.CameraListener cameraListener = new GLVideoView.CameraListener() {
        @Override
        public void onCameraOpen(GLVideoView view, boolean isFrontCamera, boolean isOpened) {
            // Success ends the pending request: the state becomes StartedPreview and the one-shot
            // callback is cleared, so later camera openings do not call it again.
            GLPublisher.this.previewState = GLPublisher.PreviewState.StartedPreview;
            if (GLPublisher.this.previewCallback != null) {
                GLPublisher.this.previewCallback.onCameraOpen(true, isFrontCamera);
                GLPublisher.this.previewCallback = null;
            }
        }

        @Override
        public void onCameraOpenFailed(GLVideoView view, boolean isFrontCamera, int errorCode) {
            // Resetting to null lets startPreview be called again; the callback is not cleared on
            // failure.
            if (GLPublisher.this.previewState == GLPublisher.PreviewState.StartingPreview) {
                GLPublisher.this.previewState = null;
            }

            if (GLPublisher.this.previewCallback != null) {
                GLPublisher.this.previewCallback.onCameraOpen(false, isFrontCamera);
            }
        }
    };

    /**
     * 性能统计模块
     */
    protected StatisticManager mStatisticManager = new StatisticManager();

    public GLPublisher() {
        this(null);
    }

    public GLPublisher(String url) {
        this.url = url;
        // The handler is bound to the main looper, so listener callbacks run on the main thread
        // whichever thread raised the event.
        handler = new GLPublisher.EventHandler(this, Looper.getMainLooper());
        videoPreset = VideoPreset.VideoPreset640x360;
    }

    static class EventHandler extends Handler {
        final GLPublisher publisher;

        public EventHandler(GLPublisher publisher, Looper looper) {
            super(looper);
            this.publisher = publisher;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RECONNECT:
                    // A pending retry is dropped without any callback if unpublish or stop has
                    // since set Stopped. Otherwise doPublish(true) starts a new recording, and if
                    // that fails, onError schedules the next retry.
                    if (!publisher.isClientIdle()) {
                        if (publisher.getListener() != null) {
                            publisher.getListener().onPublisherReconnecting(publisher);
                        }
                        publisher.doPublish(true);
                    }
                    break;
                case MSG_ERROR:
                    if (publisher.getListener() != null) {
                        publisher.getListener().onPublisherError(publisher, msg.arg1);
                    }
                    break;
                case MSG_CONNECTED:
                    if (publisher.getListener() != null) {
                        publisher.getListener().onPublisherConnected(publisher);
                    }
                    break;
                case MSG_DISCONNECTED:
                    if (publisher.getListener() != null) {
                        publisher.getListener().onPublisherDisconnected(publisher);
                    }
                    break;
                case MSG_DEGRADE:
                    // Degrades only while beautify is active: high-quality beautify falls back to
                    // BilateralBlur, plain beautify to Normal, and severe is reported true only in
                    // the Normal case.
                    if (publisher.videoView.isBeautify()) {
                        FilterType newFilterType = FilterType.Normal;
                        if (publisher.videoView.isHighQualityBeautify()) {
                            newFilterType = FilterType.BilateralBlur;
                        }
                        publisher.videoView.setFilter(newFilterType);
                        LogUtil.info("GLPublisher", "degrade filter to: " + newFilterType.getName());
                        if (publisher.getListener() != null) {
                            publisher.getListener().onPublisherLowPerformance(publisher, newFilterType == FilterType.Normal);
                        }
                    }
                    break;
                default:
                    LogUtil.warn("GLPublisher", "unknown msg: " + msg.what);
                    break;
            }
        }
    }

    /**
     * 发送降级消息
     */
    private void sendDegradeMessage() {
        handler.sendEmptyMessage(MSG_DEGRADE);
    }

    static class StatusTimerTask extends TimerTask {
        final GLPublisher publisher;

        StatusTimerTask(GLPublisher publisher) {
            this.publisher = publisher;
        }

        @Override
        public void run() {
            // Sampling is skipped only in Stopped; a null state still samples. The 60-tick check
            // runs before incrementing, so a report covers 60 samples: for example, a bpsSum of
            // 30000 gives an average of 500 and a duration of 60000 ms.
            if (publisher.clientState != GLPublisher.ClientState.Stopped) {
                if (publisher.statusTicks == 60) {
                    // 连接超过1分钟才进行统计
                    int avgBps = publisher.bpsSum / publisher.statusTicks;
                    publisher.mStatisticManager.sendPublisherStatistic(avgBps, publisher.getBufferingSize(),
                            publisher.statusTicks * 1000);
                    publisher.statusTicks = 0;
                    publisher.bpsSum = 0;
                }
                publisher.statusTicks++;
                // The summed value is whatever getBps returns, which is the view's getTotalKbps,
                // or 0 when no view is bound.
                publisher.bpsSum += publisher.getBps();

                // The task runs on the Timer's own thread, so the listener callback is posted to
                // the main-looper handler.
                publisher.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (publisher.getListener() != null) {
                            publisher.getListener().onPublisherStatusUpdate(publisher);
                        }
                    }
                });
            }
        }
    }

    protected boolean isClientIdle() {
        // null covers a publisher that has never published.
        return clientState == null || clientState == GLPublisher.ClientState.Stopped;
    }

    protected GLPublisher.ClientState getClientState() {
        return clientState;
    }

    private void startTimer() {
        // The guard keeps a single timer; a delay of 0 takes the first sample at once and then
        // every 1000 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new GLPublisher.StatusTimerTask(this), 0L, 1000L);
        }
    }

    private void stopTimer() {
        if (timer != null) {
            // A cancelled java.util.Timer cannot be scheduled again, so the field is nulled and
            // the next connect creates a fresh one.
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    protected void postReconnect(boolean immediate) {
        // The state is set before queuing, so isClientIdle is already false when MSG_RECONNECT
        // arrives; immediate sends with no delay, otherwise the retry waits 5000 ms.
        clientState = GLPublisher.ClientState.Reconnecting;
        handler.sendEmptyMessageDelayed(MSG_RECONNECT, immediate ? 0L : 5000L);
    }

    protected void stopReconnect() {
        // Removes every queued retry, whatever delay it was posted with.
        handler.removeMessages(MSG_RECONNECT);
    }

    protected void postError(int errorCode) {
        // Sets Error before queuing; the code travels in arg1 and reaches onPublisherError
        // unchanged.
        clientState = GLPublisher.ClientState.Error;
        Message message = Message.obtain();
        message.what = MSG_ERROR;
        message.arg1 = errorCode;
        handler.sendMessage(message);
    }

    protected void postConnect() {
        clientState = GLPublisher.ClientState.Connected;
        handler.sendEmptyMessage(MSG_CONNECTED);
    }

    private void setDisconnected() {
        clientState = GLPublisher.ClientState.Disconnected;
        handler.sendEmptyMessage(MSG_DISCONNECTED);
    }

    private void setClientState(GLPublisher.ClientState clientState) {
        this.clientState = clientState;
    }

    //=============================================================================
    // Client jobs
    //=============================================================================

    protected void doPublish(boolean reconnect) {
        // A second request while an attempt is in progress is ignored. videoView is used without a
        // null check here, so startPreview must have bound a view first. For example, a preset
        // reporting 800 yields a bitrate of 800000.
        if (clientState != GLPublisher.ClientState.Connecting) {
            setClientState(GLPublisher.ClientState.Connecting);
            mStatisticManager.beginLoadTimeStatistic(1, url);
            bitrate = 1000 * videoPreset.getBps();
            videoView.startRecording(new RecordConfig(url, videoView.getPreviewWidth(), videoView.getPreviewHeight(), videoPreset.getFps(), bitrate, audioEnabled, x264Enabled, rotateEnabled, fdkAacEnabled));
        }
    }

    public void publish() {
        publish(true, false, false, true);
    }

    public void publish(boolean enableAudio, boolean fdkAac, boolean x264, boolean rotate) {
        LogUtil.info(TAG, "publisher_op publish()");

        // A null or empty url aborts with only a log entry and no listener error.
        if (TextUtils.isEmpty(url)) {
            LogUtil.error(TAG, "uploadUrl is empty!");
            return;
        }

        if (isClientIdle()) {
            // The token check is asynchronous, and recording starts below without waiting for it.
            // If the token is missing or its user status is 0, and the code is not -102, postError
            // queues 401. unpublish then finds Error not idle, so it stops recording and ends in
            // Stopped, and no retry follows.
            GLConfig.getAppToken(new GLConfig.Callback() {
                @Override
                public void onCallback(Object result, int errorCode) {
                    AuthToken authToken = (AuthToken) result;
                    if (authToken == null || authToken.getUserStatus() == 0) {
                        if (errorCode != -102) {
                            postError(401);
                            unpublish();
                        }
                    }
                }
            });

            // The encoder flags must be stored before doPublish copies them into the RecordConfig.
            initPublisher(enableAudio, fdkAac, x264, rotate);
            doPublish(false);
        } else {
            LogUtil.warn(TAG, "already publishing");
        }
    }

    public void unpublish() {
        LogUtil.info(TAG, "publisher_op unpublish()");

        // Does nothing when already idle. Otherwise it stops sampling and recording, drops a
        // queued retry and ends in Stopped, which also turns any later MSG_RECONNECT or timer tick
        // into a no-op.
        if (!isClientIdle()) {
            mStatisticManager.cancelLoadTimeStatistic(1, url);
            stopTimer();
            if (videoView != null) {
                videoView.stopRecording();
            }
            stopReconnect();
            clientState = GLPublisher.ClientState.Stopped;
        }
    }

    //=============================================================================
    // Lifecycle
    //=============================================================================

    public void startPreview(GLVideoView videoView, boolean isFrontCamera, GLPublisher.PreviewCallback previewCallback) {
        LogUtil.info(TAG, "publisher_op startPreview()");

        // A preview that is already starting or started makes this call fail at once through the
        // callback; stop() resets previewState to allow a new one.
        if (previewState != null) {
            if (previewCallback != null) {
                previewCallback.onCameraOpen(false, isFrontCamera);
            }
            return;
        }

        if (videoView == null) {
            if (previewCallback != null) {
                previewCallback.onCameraOpen(false, isFrontCamera);
            }
            return;
        }

        // The state is set before the camera starts so that a second call is rejected; the
        // listeners are attached before startPreview so camera and encoder events reach this
        // publisher.
        previewState = GLPublisher.PreviewState.StartingPreview;
        this.videoView = videoView;
        this.videoView.setEncoderListener(encoderListener);
        this.videoView.setCameraListener(cameraListener);
        this.videoView.setPreviewSize(videoPreset.getVideoWidth(), videoPreset.getVideoHeight());
        this.videoView.startPreview(isFrontCamera);
        usingFrontCamera = this.videoView.isUsingFrontCamera();
        // The callback is kept until the camera opens successfully.
        this.previewCallback = previewCallback;
    }

    public void stop() {
        LogUtil.info(TAG, "publisher_op stop()");

        // Dropping all queued messages first discards pending retries, notifications and status
        // updates, so the listener hears nothing about events that were already queued.
        handler.removeCallbacksAndMessages(null);

        unpublish();
        stopReconnect();

        // Clearing the state allows startPreview to run again.
        previewState = null;

        if (videoView != null) {
            // After the view is destroyed and unbound, view-backed getters return their defaults;
            // publishing or muting needs a new startPreview.
            videoView.onDestroy();
            videoView = null;
        }
    }

    public void release() {
        stop();
        setListener(null);
        // The handler is nulled after stop, so release must be the last call; any later path that
        // posts to the handler would throw NullPointerException.
        handler = null;
        videoView = null;
        encoderListener = null;
        previewCallback = null;
        cameraListener = null;
    }

    public boolean isUsingFrontCamera() {
        return usingFrontCamera;
    }

    protected GLPublisher.Listener getListener() {
        return listener;
    }

    public void setListener(GLPublisher.Listener listener) {
        this.listener = listener;
    }

    public void setWatermark(final Bitmap bitmap, final int left, final int top, final int width, final int height) {
        if (videoView != null) {
            videoView.setWatermark(bitmap, left, top, width, height);
        }
    }

    public void setText(final String text, final int left, final int top, final int size, final int opacity, final int color) {
        if (videoView != null) {
            // The view takes the text's size and box; opacity and color have no counterpart there.
            Paint paint = new Paint();
            paint.setTextSize(size);
            // The width is the measured text width rounded up, so 41.3 px becomes 42; the last
            // argument is the font's recommended line spacing at that text size.
            videoView.setText(text, size, left, top, (int) Math.ceil(paint.measureText(text)), paint.getFontMetricsInt(null));
        }
    }

    /**
     * 使用默认的编码器配置
     */
    protected void initPublisher() {
        initPublisher(true, false, false, true);
    }

    /**
     * 初始化编码器配置
     */
    protected void initPublisher(boolean enableAudio, boolean fdkAac, boolean x264, boolean rotate) {
        LogUtil.info(TAG, String.format("publisher_op initPublisher() audio %s, fdk-aac %s, x264 %s, rotate %s", enableAudio ? "ON" : "OFF", fdkAac ? "ON" : "OFF", x264 ? "ON" : "OFF", rotate ? "ON" : "OFF"));
        audioEnabled = enableAudio;
        fdkAacEnabled = fdkAac;
        x264Enabled = x264;
        rotateEnabled = rotate;
    }

    public void setMute(boolean isMute) {
        mute = isMute;
        // videoView is used without a null check, so a view must be bound by startPreview first.
        videoView.setMute(isMute);
    }

    public boolean isMute() {
        return mute;
    }

    public int getBps() {
        // Returns 0 when no view is bound.
        return videoView != null ? videoView.getTotalKbps() : 0;
    }

    public int getBufferingSize() {
        return videoView != null ? videoView.getBufferingSize() : 0;
    }

    public int getConnectionTime() {
        return (int) connectionTime;
    }

    public boolean isBeautifyOn() {
        return videoView != null && videoView.isBeautify();
    }

    public void enableBeautify(boolean enable, boolean beautyFace) {
        // The filter changes only when the view encodes from textures, and the request is
        // otherwise ignored; beautyFace selects BeautyFace, else BilateralBlur.
        if (videoView != null && videoView.isTextureEncode()) {
            if (enable) {
                videoView.setFilter(beautyFace ? FilterType.BeautyFace : FilterType.BilateralBlur);
            } else {
                videoView.setFilter(FilterType.Normal);
            }
        }
    }

    public void enableTorch(boolean torch) {
        if (videoView != null) {
            videoView.enableTorch(torch);
        }
    }

    public boolean supportFrontFacingCam() {
        return videoView != null && videoView.supportFrontFacingCam();
    }

    public void setUrl(String uploadUrl) {
        this.url = uploadUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setBeautifyValue(double value) {
        // Accepts 0 to 1 inclusive and scales by 100 to an integer, so 0.356 rounds to 36; values
        // outside the range are ignored.
        if (value < 0 || value > 1) {
            return;
        }
        if (videoView != null) {
            videoView.setBeautify((int) Math.round(value * 100));
        }
    }

    public double getBeautifyValue() {
        // The inverse of setBeautifyValue: a view value of 36 becomes 0.36.
        return videoView != null ?
                videoView.getBeautifyValue() / 100.00
                : 0.00;
    }

    public void setVideoPreset(VideoPreset videoPreset) {
        // Preset changes are ignored while publishing, since doPublish reads size, fps and bitrate
        // from the preset. If the bound view's preview size differs, for example a preset width of
        // 1280 against a 640 preview, the preview is resized and restarted on the camera in use.
        if (isClientIdle() && videoPreset != null) {
            this.videoPreset = videoPreset;
            LogUtil.info("GLPublisher", "set videoPreset: " + this.videoPreset.toString());
            if (videoView != null && (videoPreset.getVideoWidth() != videoView.getPreviewWidth() ||
                    videoPreset.getVideoHeight() != videoView.getPreviewHeight())) {
                videoView.setPreviewSize(videoPreset.getVideoWidth(), videoPreset.getVideoHeight());
                videoView.startPreview(usingFrontCamera);
            }
        }
    }

    public VideoPreset getVideoPreset() {
        return videoPreset;
    }

    public void switchCamera() {
        LogUtil.info(TAG, "publisher_op switchCamera()");

        if (videoView != null) {
            videoView.switchCamera();
            // Refreshes the cached camera flag so that setVideoPreset restarts the preview on the
            // camera now in use.
            usingFrontCamera = videoView.isUsingFrontCamera();
        }
    }

    public boolean isTorchOn() {
        return videoView != null ? videoView.isTorchOn() : false;
    }

    //=============================================================================
    enum PreviewState {
        StartingPreview,
        StartedPreview
    }

    //=============================================================================
    enum ClientState {
        Stopped,
        Connecting,
        Connected,
        Reconnecting,
        Disconnected,
        Error
    }

    /**
     * Called with true on the first successful open, after which it is dropped. It is called with
     * false when startPreview is rejected or opening fails, and it stays registered after a
     * failure.
     */
    public interface PreviewCallback {
        void onCameraOpen(boolean isSuccess, boolean isFrontCamera);
    }

    public interface Listener {
        void onPublisherConnected(GLPublisher publisher);

        void onPublisherReconnecting(GLPublisher publisher);

        void onPublisherError(GLPublisher publisher, int errorCode);

        void onPublisherDisconnected(GLPublisher publisher);

        void onPublisherStatusUpdate(GLPublisher publisher);

        /**
         * severe is true only when the degrade fell back to the Normal filter.
         */
        void onPublisherLowPerformance(GLPublisher publisher, boolean severe);

    }
}
