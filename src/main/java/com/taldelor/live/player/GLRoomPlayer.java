/*
 * Plays a live room's stream: it first asks whether the room is live, then fetches play URLs keyed
 * by quality and starts the stream. play() sends a live-state request over the socket when one is
 * available and over HTTP otherwise. PlayLiveStateCallback records the answer and, if the room is
 * live, calls tryToStartPlayer. If no URL is known yet, that fetch fills the quality map in
 * PlayUrlCallback before startPlayer runs. A main-looper handler carries the 5-second live-state
 * polls and the connect timeout, and socket results are posted to it. reachableUrls and cdnCount
 * decide whether a reconnect retries the same URL or fetches another CDN URL.
 */
package com.taldelor.live.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.LiveContext;
import com.taldelor.live.core.model.VideoQualityUrl;
import com.taldelor.live.core.model.VideoUrl;
import com.taldelor.live.core.socketIO.SocketIOClient;
import com.taldelor.live.core.utils.TaldelorLog;
import com.taldelor.live.player.ack.StatusAck;
import com.taldelor.live.player.ack.StatusPacket;
import com.taldelor.live.player.nativelib.TaldelorNotLivePlayingException;
import com.taldelor.live.player.nativelib.callback.TaldelorLiveError;

import java.util.ArrayList;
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
     * Message code for re-querying live state on the main-thread handler. postRefreshLiveState
     * queues it and stopRefreshLiveState removes it.
     */
    private static final int MESSAGE_REFRESH_LIVE_STATE = 32;

    /**
     * Message code for the connect timeout. startTimeout queues it; a loaded data source or
     * stopPlayer removes it. When it fires, the handler stops the player, posts -102 and
     * reconnects.
     */
    private static final int MESSAGE_TIMEOUT = 33;

    static final String TAG = GLRoomPlayer.class.getName();

    /**
     * Filled by PlayUrlCallback in the fixed order Original, High, Medium, Low, holding only the
     * qualities present in the response. It is null before the first URL fetch and after stop or
     * release.
     */
    List<VideoQuality> availableVideoQualities;

    /**
     * Number of CDNs reported by the last URL response. At 0 or 1, doReconnect retries the current
     * URL and switchToNextPlayUrl refuses. stop resets it to 0.
     */
    int cdnCount;

    /**
     * In seconds; the default of 10 becomes a 10000 ms timeout delay in startTimeout.
     */
    private int connectTimeout;

    private int index;

    /**
     * Bound to the main looper, so refresh polls, timeouts and posted socket results all run on
     * the main thread. It is null after release.
     */
    Handler handler = new MessageHandler(this, Looper.getMainLooper());

    /**
     * Last known room state. It is null after stop, and a transition from null only stores the
     * value without starting or stopping anything.
     */
    private LiveState liveState;

    /**
     * Defaults to true. It is passed to the session's URL request and, when false, makes
     * doReconnect reuse the current URL.
     */
    private boolean autoSwitchPlayUrl;

    /**
     * Quality asked for in play(quality). PlayUrlCallback uses it only if the response offers it,
     * else it takes the first available quality.
     */
    VideoQuality presetVideoQuality;

    /**
     * Play URLs that last loaded without error. A URL found here is retried on reconnect instead
     * of fetching a new CDN URL.
     */
    private Set<String> reachableUrls;

    private Listener roomListener;

    VideoQuality videoQuality;

    VideoQualityCallback videoQualityCallback;

    /**
     * Maps each quality to its play URL from the latest URL response. setVideoQuality and
     * PlayUrlCallback read the URL to play from here.
     */
    Map<VideoQuality, String> videoQualityStringMap;

    /**
     * autoSwitchPlayUrl starts true and connectTimeout starts at 10 seconds; both can change
     * before play.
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

    /**
     * The wrapper captures the current session, so a result arriving after the session changed is
     * dropped.
     */
    private void getLiveStateUsingHttp(LiveStateCallback callback) {
        TaldelorLog.d(TAG, "getLiveStateUsingHttp");
        this.roomSession.getLiveContext(new HttpLiveStateCallback(this, callback));
    }

    /**
     * With mSocket null, no packet is sent and the callback never receives a result.
     */
    private void getLiveStateUsingSocket(LiveStateCallback callback) {
        TaldelorLog.d(TAG, "getLiveStateUsingSocket");
        if (this.mSocket != null) {
            StatusPacket packet = new StatusPacket();
            this.mSocket.emitPacket(packet, new SocketLiveStateCallback(this, callback));
        }
    }

    /**
     * PlayUrlCallback rebuilds the quality list and map from the result, picks a quality and
     * starts the player if the state is still PLAYING.
     */
    private void getPlayUrlAndStartPlay(final boolean autoSwitch) {
        this.roomSession.getVideoUrl(autoSwitch, new PlayUrlCallback(this));
    }

    /**
     * Polling is cancelled first, because the room is now known to be live and the player is about
     * to start.
     */
    private void onLiveStart() {
        stopRefreshLiveState();
        tryToStartPlayer();
        if (getListener() != null) {
            getListener().onLiveStateChanged(this, LiveState.STARTING);
        }
    }

    /**
     * A poll is queued 5 s out so a later restart of the broadcast is detected. shouldEmit decides
     * only whether the listener hears STOPPED.
     */
    private void onLiveStop(boolean shouldEmit) {
        this.isPlay = false;
        stopPlayer();
        stopReconnect();
        postRefreshLiveState(false);
        if (getListener() != null && shouldEmit) {
            getListener().onLiveStateChanged(this, LiveState.STOPPED);
        }
    }

    /**
     * At most one refresh is ever queued, and none while the player is STOPPED. immediately=true
     * sends it at 0 ms, otherwise at 5000 ms. Inside handleMessage the firing message is already
     * dequeued, so a callback can queue the next poll.
     */
    final void postRefreshLiveState(boolean immediately) {
        if (!this.handler.hasMessages(MESSAGE_REFRESH_LIVE_STATE) && this.state != PlayerState.STOPPED) {
            Message message = new Message();
            message.what = MESSAGE_REFRESH_LIVE_STATE;
            this.handler.sendMessageDelayed(message, immediately ? 0 : 5000);
        }
    }

    /**
     * Only an exception thrown synchronously while sending over the socket falls back to HTTP. A
     * later socket failure reaches the callback as code 300 instead.
     */
    final void requestLiveState(final LiveStateCallback callback) {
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
     * Side effects fire only on a real transition. STOPPED to STARTING starts playback and
     * STARTING to STOPPED stops it; any other pair, such as null to STARTING right after play(),
     * just stores the value.
     */
    final void setLiveState(LiveState state) {
        if (this.liveState == LiveState.STOPPED && state == LiveState.STARTING) {
            this.liveState = state;
            onLiveStart();
        } else if (this.liveState == LiveState.STARTING && state == LiveState.STOPPED) {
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
        // Clearing first keeps a single timeout pending. With connectTimeout 10, the message fires
        // 10000 ms after this start unless the stream loads or the player stops.
        stopTimeout();
        this.handler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT, this.connectTimeout * 1000);
    }

    private void stopRefreshLiveState() {
        this.handler.removeMessages(MESSAGE_REFRESH_LIVE_STATE);
    }

    private void stopTimeout() {
        this.handler.removeMessages(MESSAGE_TIMEOUT);
    }

    /**
     * An empty playUrl means no URL has been fetched since stop, so the URL request itself ends by
     * starting the player.
     */
    final void tryToStartPlayer() {
        if (TextUtils.isEmpty(this.playUrl)) {
            getPlayUrlAndStartPlay(this.autoSwitchPlayUrl);
        } else {
            startPlayer();
        }
    }

    @Override
    protected void doReconnect() {
        if (getListener() != null) {
            getListener().onPlayerReconnecting(this);
        }
        // Reuses the current URL if it has loaded before, if auto-switching is off, or if there is
        // at most one CDN. Otherwise it fetches a fresh URL with switching enabled, so the server
        // can hand back another CDN.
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
    protected Listener getListener() {
        return this.roomListener;
    }

    public LiveState getLiveState() {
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
        // The load finished either way, so the connect timeout must not fire.
        stopTimeout();
        // 记录可达的播放地址，重连时据此决定是否切换CDN
        if (error != null) {
            // A failed URL leaves the reachable set, so the next reconnect fetches a new URL when
            // several CDNs exist.
            this.reachableUrls.remove(this.playUrl);
        } else {
            this.reachableUrls.add(this.playUrl);
        }

    }

    @Override
    public void onTaldelorLiveInterruptDone() {
        // 播放中断，检查是否开播，决定是否重连
        if (isPlay) {
            requestLiveState(new InterruptLiveStateCallback(this));
        }
    }

    @Override
    public void onTaldelorLivePause(TaldelorNotLivePlayingException e) {

    }

    @Override
    public void onTaldelorLivePlay(TaldelorNotLivePlayingException e) {
    }

    @Override
    public void onTaldelorLiveStop() {

    }

    @Override
    public void onResume() {
        // Reconnects only if the room was last seen live; a stopped room is left to the refresh
        // polling.
        if (this.liveState == LiveState.STARTING) {
            tryReconnect(true);
        }
    }

    @Override
    public boolean play() {
        return play(VideoQuality.Original);
    }

    public boolean play(VideoQuality quality) {
        // Returns false while already PLAYING. An invalid or missing session posts 401 without
        // touching the current state.
        if (this.state != PlayerState.PLAYING) {
            if (this.roomSession == null || !this.roomSession.isValid()) {
                postError(401);
                return false;
            }
            // stop clears liveState, the URL, the CDN count and the reachable set, so this play
            // starts from a fresh live-state query.
            stop();
            _play();
            // Set before the asynchronous request so PlayUrlCallback sees the quality asked for.
            this.presetVideoQuality = quality;
            requestLiveState(new PlayLiveStateCallback(this));

            return true;
        }

        return false;
    }

    @Override
    public void release() {
        // Terminal: the session, collections and handler are dropped, and the handler is null
        // afterwards.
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
        // The argument must implement GLRoomPlayer.Listener, or the cast throws
        // ClassCastException.
        this.roomListener = (Listener) listener;
    }

    @Override
    public void setUrl(String url) {
        // The play URL always comes from the room session, so a caller-supplied URL is refused.
        throw new UnsupportedOperationException("不能设置url");
    }

    public void setVideoQuality(VideoQuality quality) {
        // Choosing the current quality does nothing. A quality missing from the map logs an error
        // and keeps the current stream.
        if (quality != this.videoQuality) {
            String videoUrl = this.videoQualityStringMap.get(quality);
            if (videoUrl == null) {
                TaldelorLog.e(TAG, "cannot find url for quality " + quality);
                return;
            }
            this.playUrl = videoUrl;
            // Forces PLAYING and restarts on the new URL, which also arms a fresh connect timeout.
            // videoQuality changes only after startPlayer has been called.
            this.state = PlayerState.PLAYING;
            startPlayer();
            this.videoQuality = quality;
        }
    }

    public void setVideoQualityCallback(VideoQualityCallback videoQualityCallback) {
        this.videoQualityCallback = videoQualityCallback;
    }

    @Override
    protected void startPlayer() {
        // Every start, including reconnects and quality switches, arms the connect timeout.
        super.startPlayer();
        startTimeout();
    }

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
        // With playUrl null, the next tryToStartPlayer fetches a new URL instead of reusing a
        // stale one.
        this.playUrl = null;
    }

    @Override
    protected void stopPlayer() {
        super.stopPlayer();
        // Cancelling the timeout keeps a deliberately stopped stream from posting -102 and
        // reconnecting.
        stopTimeout();
    }

    public boolean switchToNextPlayUrl() {
        // Returns false when there is nothing to switch to (one CDN or fewer) or the player is
        // stopped. Otherwise it forces PLAYING and requests a new URL with switching enabled.
        if (this.cdnCount <= 1 || this.state == PlayerState.STOPPED) {
            return false;
        }
        stopPlayer();
        this.state = PlayerState.PLAYING;
        getPlayUrlAndStartPlay(true);
        return true;
    }

    /**
     * 直播状态
     */
    public enum LiveState {
        /**
         * 开播中
         */
        STARTING,
        /**
         * 已停播
         */
        STOPPED
    }

    public interface Listener extends GLPlayer.Listener {

        public abstract void onLiveStateChanged(GLRoomPlayer player, LiveState state);

    }

    /**
     * 获取视频流码率回调
     */
    public interface VideoQualityCallback {
        /**
         * 获取视频流码率回调
         *
         * @param availableVideos 可用的码率列表
         */
        public abstract void onGetVideoQualities(List<VideoQuality> availableVideos);
    }

    /**
     * Code 200 means success; the socket path reports a failure as 300. state can be null when the
     * server status is neither 0 nor 1.
     */
    interface LiveStateCallback {
        public abstract void onResult(int code, LiveState state);
    }

    /**
     * Handles the first live-state answer after play(). On failure it stops and posts -101. On
     * success it applies the result only while PLAYING and for the same session captured at
     * construction.
     */
    static final class PlayLiveStateCallback implements LiveStateCallback {

        private GLRoomPlayer player;

        private GLRoomSession session;

        PlayLiveStateCallback(GLRoomPlayer player) {
            this.player = player;
            session = this.player.roomSession;
        }

        @Override
        public final void onResult(int code, LiveState state) {
            if (this.player.state != PlayerState.STOPPED) {

                if (code != 200) {
                    TaldelorLog.e(GLRoomPlayer.TAG, "get live state failed");
                    player.stopPlayer();
                    player.postError(-101);
                } else if (this.player.state == PlayerState.PLAYING && session.equals(player.roomSession)) {
                    TaldelorLog.e(GLRoomPlayer.TAG, "live state is " + state);
                    // liveState is null after stop, so this only stores the value. Live playback
                    // starts below, and a STOPPED value lets a later poll's STARTING trigger
                    // onLiveStart.
                    player.setLiveState(state);
                    if (state == LiveState.STOPPED) {
                        player.stopPlayer();
                        this.player.postError(-104);
                        // The room is not live yet: it posts -104 and queues a poll 5 s out to
                        // watch for the broadcast starting.
                        this.player.postRefreshLiveState(false);
                        return;
                    }

                    this.player.tryToStartPlayer();
                }

            }
        }
    }

    /**
     * Handles the play-URL response. result is cast before code is checked, and nothing is applied
     * once the player is STOPPED.
     */
    static final class PlayUrlCallback implements GLRoomSession.Callback {

        private GLRoomPlayer player;

        PlayUrlCallback(GLRoomPlayer player) {
            this.player = player;
        }

        @Override
        public final void onFinish(int code, Object result) {
            VideoQualityUrl videoQualityUrl = (VideoQualityUrl) result;
            if (this.player.state != PlayerState.STOPPED) {
                if (code != 200) {
                    this.player.postError(-103);
                } else {
                    this.player.cdnCount = videoQualityUrl.getCdnCount();
                    if (this.player.availableVideoQualities == null) {
                        this.player.availableVideoQualities = new ArrayList<>();
                    }

                    // Both list and map are rebuilt from scratch, so qualities missing from this
                    // response are gone even if an earlier response had them.
                    this.player.availableVideoQualities.clear();
                    this.player.videoQualityStringMap.clear();
                    VideoUrl original = videoQualityUrl.getOriginal();
                    VideoQuality originalQuality = VideoQuality.Original;
                    if (original != null) {
                        this.player.availableVideoQualities.add(originalQuality);
                        this.player.videoQualityStringMap.put(originalQuality, original.getPlayUrl());
                    }

                    VideoUrl high = videoQualityUrl.getHigh();
                    VideoQuality highQuality = VideoQuality.High;
                    if (high != null) {
                        this.player.availableVideoQualities.add(highQuality);
                        this.player.videoQualityStringMap.put(highQuality, high.getPlayUrl());
                    }

                    VideoUrl medium = videoQualityUrl.getMedium();
                    VideoQuality mediumQuality = VideoQuality.Medium;
                    if (medium != null) {
                        this.player.availableVideoQualities.add(mediumQuality);
                        this.player.videoQualityStringMap.put(mediumQuality, medium.getPlayUrl());
                    }

                    VideoUrl low = videoQualityUrl.getLow();
                    VideoQuality lowQuality = VideoQuality.Low;
                    if (low != null) {
                        this.player.availableVideoQualities.add(lowQuality);
                        this.player.videoQualityStringMap.put(lowQuality, low.getPlayUrl());
                    }

                    // The listener receives the live list object, before a quality is chosen.
                    if (this.player.videoQualityCallback != null) {
                        this.player.videoQualityCallback.onGetVideoQualities(this.player.availableVideoQualities);
                    }

                    // Quality choice example: preset High with only Original and Low offered picks
                    // Original, the first entry. No qualities at all posts -103 and plays nothing.
                    if (this.player.videoQualityStringMap.containsKey(this.player.presetVideoQuality)) {
                        this.player.videoQuality = this.player.presetVideoQuality;
                    } else if (this.player.availableVideoQualities.isEmpty()) {
                        this.player.postError(-103);
                        return;
                    } else {
                        this.player.videoQuality = this.player.availableVideoQualities.get(0);
                    }

                    // The URL is applied and started only while PLAYING, so a response arriving
                    // after a state change only updates the qualities.
                    if (this.player.state == PlayerState.PLAYING) {
                        this.player.playUrl = this.player.videoQualityStringMap.get(this.player.videoQuality);
                        this.player.startPlayer();
                    }

                }
            }
        }
    }

    /**
     * Maps the socket status ack to a LiveState and posts the result to the main handler, so
     * LiveStateCallbacks run on the main thread. Status 0 gives STOPPED, 1 gives STARTING, and
     * anything else gives a null state with code 200.
     */
    static final class SocketLiveStateCallback implements SocketIOClient.SocketClientCallback {

        private final GLRoomPlayer player;
        final LiveStateCallback callback;

        SocketLiveStateCallback(GLRoomPlayer player, LiveStateCallback callback) {
            this.player = player;
            this.callback = callback;
        }

        @Override
        public final void onFailure(SocketIOClient client, int errorCode, String errorMsg) {
            if (callback != null) {
                // The error code and message are discarded; the callback only ever sees code 300
                // with a null state.
                player.handler.post(new DeliverSocketFailure(this));
            }

        }

        @Override
        public final void onSuccess(SocketIOClient client, Object answer) {
            StatusAck ack = (StatusAck) answer;
            LiveState state = null;
            int status = ack.getStatus();
            if (status == 0) {
                state = LiveState.STOPPED;
            } else if (status == 1) {
                state = LiveState.STARTING;
            }

            if (callback != null) {
                player.handler.post(new DeliverLiveState(this, state));
            }

        }

        static final class DeliverLiveState implements Runnable {
            private SocketLiveStateCallback parent;

            private LiveState state;

            DeliverLiveState(SocketLiveStateCallback parent, LiveState state) {
                this.parent = parent;
                this.state = state;
            }

            @Override
            public final void run() {
                parent.callback.onResult(200, state);
            }
        }

        static final class DeliverSocketFailure implements Runnable {
            private SocketLiveStateCallback parent;

            DeliverSocketFailure(SocketLiveStateCallback parent) {
                this.parent = parent;
            }

            @Override
            public final void run() {
                parent.callback.onResult(300, null);
            }
        }
    }

    /**
     * Drops the result if the player's session is no longer the one captured at construction; the
     * comparison is by reference here. Recording status 0 maps to STOPPED and 1 to STARTING. A
     * null context or other status yields a null state with the server code passed through.
     */
    static final class HttpLiveStateCallback implements GLRoomSession.Callback {

        private GLRoomPlayer player;
        private LiveStateCallback callback;

        private GLRoomSession session;

        HttpLiveStateCallback(GLRoomPlayer player, LiveStateCallback callback) {
            this.player = player;
            this.callback = callback;
            this.session = player.roomSession;
        }

        @Override
        public final void onFinish(int code, Object result) {
            LiveContext liveContext = (LiveContext) result;
            if (this.session == player.roomSession && callback != null) {
                LiveState state = null;
                if (liveContext != null) {
                    switch (liveContext.getRecordingStatus()) {
                        case 0:
                            state = LiveState.STOPPED;
                            break;

                        case 1:
                            state = LiveState.STARTING;
                            break;
                    }
                }

                callback.onResult(code, state);
            }
        }
    }

    /**
     * Runs after a playback interruption. A failed query (e.g. code 300) stores nothing and
     * reconnects. A successful STOPPED answer goes through setLiveState, whose STARTING-to-STOPPED
     * transition stops the player and starts polling. A STARTING answer means the room is still
     * live, so it posts -102 and reconnects.
     */
    static final class InterruptLiveStateCallback implements LiveStateCallback {
        private GLRoomPlayer player;

        InterruptLiveStateCallback(GLRoomPlayer player) {
            this.player = player;
        }

        @Override
        public final void onResult(int code, LiveState state) {
            if (code == 200) {
                player.setLiveState(state);
            }

            if (code != 200 || state == LiveState.STARTING) {
                player.stopPlayer();
                player.postError(-102);
                player.tryReconnect(false);
            }
        }
    }

    static final class MessageHandler extends Handler {

        final GLRoomPlayer player;

        public MessageHandler(GLRoomPlayer player, Looper mainLooper) {
            super(mainLooper);
            this.player = player;
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 刷新直播状态
                case MESSAGE_REFRESH_LIVE_STATE:
                    // Each poll builds a callback that captures the current session, so answers
                    // for an older session are ignored.
                    player.requestLiveState(new RefreshLiveStateCallback(this));
                    break;
                // 连接超时
                case MESSAGE_TIMEOUT:
                    TaldelorLog.e(GLRoomPlayer.TAG, "connect timeout");
                    // No data loaded within connectTimeout: the stream is stopped and reconnected,
                    // which reuses the URL or fetches a new one per doReconnect.
                    player.stopPlayer();
                    player.postError(-102);
                    player.tryReconnect(true);

                    break;

                default:
                    break;
            }
        }

        /**
         * Handles each periodic live-state poll. A failed query reschedules the poll 5 s later. A
         * success is applied only while PLAYING and for the captured session. STOPPED keeps
         * polling, while a STARTING result after STOPPED goes through onLiveStart, which cancels
         * polling and starts playback.
         */
        static final class RefreshLiveStateCallback implements LiveStateCallback {
            private MessageHandler parent;

            private GLRoomSession session;

            RefreshLiveStateCallback(MessageHandler parent) {
                this.parent = parent;
                session = this.parent.player.roomSession;
            }

            @Override
            public final void onResult(int code, LiveState state) {
                if (this.parent.player.state != PlayerState.STOPPED) {
                    if (code != 200) {
                        parent.player.postRefreshLiveState(false);
                    } else if (this.parent.player.state == PlayerState.PLAYING && session.equals(parent.player.roomSession)) {
                        parent.player.setLiveState(state);
                        if (state == LiveState.STOPPED) {
                            parent.player.postRefreshLiveState(false);
                        }
                        TaldelorLog.d(GLRoomPlayer.TAG, "livestate " + state);
                    }

                }
            }
        }
    }
}
