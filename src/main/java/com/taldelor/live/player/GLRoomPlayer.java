package com.taldelor.live.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.utils.TaldelorLog;
import com.taldelor.live.player.ack.StatusPacket;
import com.taldelor.live.player.nativelib.TaldelorNotLivePlayingException;
import com.taldelor.live.player.nativelib.callback.TaldelorLiveError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 直播播放器
 */
public class GLRoomPlayer extends GLPlayer {

    /**
     * Message code for re-querying live state on the main-thread handler. postRefreshLiveState and
     * stopRefreshLiveState use the literal 32 for it.
     */
    private static final int MESSAGE_REFRESH_LIVE_STATE = 32;

    /**
     * Message code for a connect timeout. The handler stops the player, posts error -102 and
     * reconnects.
     */
    private static final int MESSAGE_TIMEOUT = 33;

    static final String TAG = GLRoomPlayer.class.getName();

    List<VideoQuality> availableVideoQualities;

    int cdnCount;

    private int connectTimeout;

    private int index;

    /**
     * Bound to the main looper, so polling, timeouts and socket results all run on the main
     * thread.
     */
    Handler handler = new GLRoomPlayer$MessageHandler(this, Looper.getMainLooper());

    private GLRoomPlayer$LiveState liveState;

    private boolean autoSwitchPlayUrl;

    VideoQuality presetVideoQuality;

    /**
     * Play URLs whose last load had no error. On reconnect, doReconnect keeps such a URL instead
     * of fetching another CDN address.
     */
    private Set<String> reachableUrls;

    private GLRoomPlayer$Listener roomListener;

    VideoQuality videoQuality;

    GLRoomPlayer$VideoQualityCallback videoQualityCallback;

    /**
     * Rebuilt on every play-URL fetch. It maps each quality the server offered to its URL.
     */
    Map<VideoQuality, String> videoQualityStringMap;

    /**
     * Automatic CDN switching is on and connectTimeout is 10 by default. No URL is set here,
     * because the URL always comes from the session.
     */
    public GLRoomPlayer(GLRoomSession session) {
        super(null);
        setRoomSession(session);
        this.mStatisticManager.setRoomSession(session);
        this.autoSwitchPlayUrl = true;
        this.connectTimeout = 10;
        this.reachableUrls = new HashSet<String>();
        this.videoQualityStringMap = new HashMap<VideoQuality, String>();
    }

    private void getLiveStateUsingHttp(GLRoomPlayer$LiveStateCallback callback) {
        TaldelorLog.d(TAG, "getLiveStateUsingHttp");
        this.roomSession.getLiveContext(new GLRoomPlayer$4(this, callback));
    }

    private void getLiveStateUsingSocket(GLRoomPlayer$LiveStateCallback callback) {
        TaldelorLog.d(TAG, "getLiveStateUsingSocket");
        if (this.mSocket != null) {
            StatusPacket packet = new StatusPacket();
            this.mSocket.emitPacket(packet, new GLRoomPlayer$3(this, callback));
        }
    }

    /**
     * The fetch result rebuilds the quality list. It starts the player only while state is still
     * PLAYING.
     */
    private void getPlayUrlAndStartPlay(final boolean autoSwitch) {
        this.roomSession.getVideoUrl(autoSwitch, new GLRoomPlayer$2(this));
    }

    /**
     * Polling is stopped first so a queued refresh cannot act on the old state after playback
     * begins.
     */
    private void onLiveStart() {
        stopRefreshLiveState();
        tryToStartPlayer();
        if (getListener() != null) {
            getListener().onLiveStateChanged(this, GLRoomPlayer$LiveState.STARTING);
        }
    }

    /**
     * Polling resumes after 5000 ms so the player notices when the broadcast starts again.
     */
    private void onLiveStop(boolean shouldEmit) {
        this.isPlay = false;
        stopPlayer();
        stopReconnect();
        postRefreshLiveState(false);
        if (getListener() != null && shouldEmit) {
            getListener().onLiveStateChanged(this, GLRoomPlayer$LiveState.STOPPED);
        }
    }

    /**
     * At most one refresh message is queued at a time, and none once the player is STOPPED. The
     * delay is either 0 or 5000 ms.
     */
    final void postRefreshLiveState(boolean immediately) {
        if (!this.handler.hasMessages(32) && this.state != PlayerState.STOPPED) {
            Message message = new Message();
            message.what = 32;
            this.handler.sendMessageDelayed(message, immediately ? 0 : 5000);
        }
    }

    /**
     * The socket is tried first, and HTTP is used only if emitting throws. With a null socket,
     * nothing is sent and the callback is never called.
     */
    final void requestLiveState(final GLRoomPlayer$LiveStateCallback callback) {
        if (this.socketAvailable) {
            try {
                getLiveStateUsingSocket(callback);
                return;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        getLiveStateUsingHttp(callback);
    }

    /**
     * Only STOPPED to STARTING and STARTING to STOPPED trigger start or stop work. From null, as
     * after stop(), the state is only recorded and no event fires.
     */
    final void setLiveState(GLRoomPlayer$LiveState state) {
        if (this.liveState == GLRoomPlayer$LiveState.STOPPED && state == GLRoomPlayer$LiveState.STARTING) {
            this.liveState = state;
            onLiveStart();
        } else if (this.liveState == GLRoomPlayer$LiveState.STARTING && state == GLRoomPlayer$LiveState.STOPPED) {
            this.liveState = state;
            onLiveStop(true);
        } else {
            this.liveState = state;
        }
    }

    /**
     * A stream that has not loaded after connectTimeout seconds counts as a failed connect.
     */
    private void startTimeout() {
        stopTimeout();
        this.handler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT, this.connectTimeout * 1000);
    }

    private void stopRefreshLiveState() {
        this.handler.removeMessages(32);
    }

    private void stopTimeout() {
        this.handler.removeMessages(33);
    }

    /**
     * Without a URL, one is fetched first, and the fetch result starts the player.
     */
    final void tryToStartPlayer() {
        if (TextUtils.isEmpty(this.playUrl)) {
            getPlayUrlAndStartPlay(this.autoSwitchPlayUrl);
        } else {
            startPlayer();
        }
    }

    /**
     * The current URL is kept if it loaded before, if auto-switching is off, or if there is at
     * most one CDN. Otherwise another CDN URL is requested.
     */
    @Override
    protected void doReconnect() {
        if (getListener() != null) {
            getListener().onPlayerReconnecting(this);
        }
        if (this.reachableUrls.contains(this.playUrl)
                || !this.autoSwitchPlayUrl
                || this.cdnCount <= 1) {
            startPlayer();
        } else {
            getPlayUrlAndStartPlay(true);
        }
    }

    public List<VideoQuality> getAvailableVideoQualities() {
        return this.availableVideoQualities;
    }

    @Override
    protected GLRoomPlayer$Listener getListener() {
        return this.roomListener;
    }

    public GLRoomPlayer$LiveState getLiveState() {
        return this.liveState;
    }

    public VideoQuality getVideoQuality() {
        return this.videoQuality;
    }

    public boolean isAutoSwitchPlayUrl() {
        return this.autoSwitchPlayUrl;
    }

    @Override
    public void onTaldelorLiveDataSourceLoaded(TaldelorLiveError error) {
        super.onTaldelorLiveDataSourceLoaded(error);
        stopTimeout();
        // 记录可达的播放地址，重连时据此决定是否切换CDN
        if (error != null) {
            this.reachableUrls.remove(this.playUrl);
        } else {
            this.reachableUrls.add(this.playUrl);
        }

    }

    @Override
    public void onTaldelorLiveInterruptDone() {
        // 播放中断，检查是否开播，决定是否重连
        if (isPlay) {
            requestLiveState(new GLRoomPlayer$5(this));
        }
    }

    @Override
    public void onTaldelorLivePause(TaldelorNotLivePlayingException view) {

    }

    @Override
    public void onTaldelorLivePlay(TaldelorNotLivePlayingException view) {
    }

    @Override
    public void onTaldelorLiveStop() {

    }

    /**
     * Only reconnects when the last known live state is STARTING.
     */
    @Override
    public void onResume() {
        if (this.liveState == GLRoomPlayer$LiveState.STARTING) {
            tryReconnect(true);
        }
    }

    @Override
    public boolean play() {
        return play(VideoQuality.Original);
    }

    /**
     * Returns false without any change when already PLAYING. Posts 401 when the session is missing
     * or invalid. The preset quality is applied once the URL list arrives.
     */
    public boolean play(VideoQuality quality) {
        if (this.state != PlayerState.PLAYING) {
            if (this.roomSession == null || !this.roomSession.isValid()) {
                postError(401);
                return false;
            }
            stop();
            _play();
            this.presetVideoQuality = quality;
            requestLiveState(new GLRoomPlayer$1(this));

            return true;
        }

        return false;
    }

    /**
     * Collections and the handler are set to null here, so the player cannot be reused after
     * release.
     */
    @Override
    public void release() {
        super.release();
        setVideoQuality(null);
        setRoomSession(null);
        if (this.reachableUrls != null) {
            this.reachableUrls.clear();
            this.reachableUrls = null;
        }
        if (this.availableVideoQualities != null) {
            this.availableVideoQualities.clear();
            this.availableVideoQualities = null;
        }
        if (this.videoQualityStringMap != null) {
            this.videoQualityStringMap.clear();
            this.videoQualityStringMap = null;
        }

        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    public void setAutoSwitchPlayUrl(boolean autoSwitchPlayUrl) {
        this.autoSwitchPlayUrl = autoSwitchPlayUrl;
    }

    @Override
    public void setListener(GLPlayer.Listener listener) {
        this.roomListener = (GLRoomPlayer$Listener) listener;
    }

    /**
     * The URL always comes from the room session.
     */
    @Override
    public void setUrl(String url) {
        throw new UnsupportedOperationException("不能设置url");
    }

    /**
     * Choosing the current quality does nothing. A quality with no URL is logged and ignored, and
     * playback stays unchanged.
     */
    public void setVideoQuality(VideoQuality quality) {
        if (quality != this.videoQuality) {
            String videoUrl = this.videoQualityStringMap.get(quality);
            if (videoUrl == null) {
                TaldelorLog.e(TAG, "cannot find url for quality " + quality);
                return;
            }
            this.playUrl = videoUrl;
            this.state = PlayerState.PLAYING;
            startPlayer();
            this.videoQuality = quality;
        }
    }

    public void setVideoQualityCallback(GLRoomPlayer$VideoQualityCallback videoQualityCallback2) {
        this.videoQualityCallback = videoQualityCallback2;
    }

    @Override
    protected void startPlayer() {
        super.startPlayer();
        startTimeout();
    }

    /**
     * Drops the live state and every pending message, so the next play() starts with a null live
     * state.
     */
    @Override
    public void stop() {
        super.stop();
        this.liveState = null;
        this.handler.removeCallbacksAndMessages(null);
        stopRefreshLiveState();
        this.reachableUrls.clear();
        this.cdnCount = 0;
        if (this.availableVideoQualities != null) {
            this.availableVideoQualities.clear();
            this.availableVideoQualities = null;
        }
        this.playUrl = null;
    }

    @Override
    protected void stopPlayer() {
        super.stopPlayer();
        stopTimeout();
    }

    /**
     * Returns false with one or no CDN, or when stopped. Otherwise it stops the stream and
     * requests another CDN URL.
     */
    public boolean switchToNextPlayUrl() {
        if (this.cdnCount <= 1 || this.state == PlayerState.STOPPED) {
            return false;
        }
        stopPlayer();
        this.state = PlayerState.PLAYING;
        getPlayUrlAndStartPlay(true);
        return true;
    }
}
