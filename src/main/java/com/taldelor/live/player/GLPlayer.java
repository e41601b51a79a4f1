/*
 * Plays one live stream through the native player SDK and reports playback figures to a statistics
 * socket server. play() sets state to PLAYING, rewrites the URL through DNSCache and hands it to
 * the SDK. The SDK's load and interrupt callbacks either start playback or post errors and
 * reconnect requests to a main-looper handler, and MessageHandler turns those back into
 * doReconnect calls. The state field and the isPlay flag together gate reconnects, and once stop()
 * sets STOPPED every later tryReconnect is ignored. While isPlay is true, a one-second
 * StatisticTask samples the bitrate.
 */
package com.taldelor.live.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.AuthToken;
import com.taldelor.live.core.model.ServerUrl;
import com.taldelor.live.core.socketIO.SocketIOClient;
import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;
import com.taldelor.live.core.socketIO.packet.LoginReq;
import com.taldelor.live.core.utils.TaldelorLog;
import com.taldelor.live.core.utils.StatisticManager;
import com.taldelor.live.player.nativelib.TaldelorLivePlayerSDK;
import com.taldelor.live.player.nativelib.TaldelorNotLivePlayingException;
import com.taldelor.live.player.nativelib.callback.TaldelorLiveError;
import com.taldelor.live.player.nativelib.callback.TaldelorLiveListener;

import java.util.Timer;

public class GLPlayer implements SocketIOClient.Listener, TaldelorLiveListener {

    static final String TAG = GLPlayer.class.getName();

    /**
     * These are the handler message codes read by MessageHandler: 16 calls doReconnect, and 17
     * passes arg1 to the listener as an error code.
     */
    static final int MESSAGE_RECONNECT_PLAYER = 16;

    static final int MESSAGE_ERROR = 17;

    private GLSurfaceView surfaceView;

    protected String playUrl;
    protected GLRoomSession roomSession;
    private Listener playerListener;

    private TaldelorLivePlayerSDK player;

    private boolean isMute = false;

    /**
     * The handler is bound to the main looper, so reconnects and the listener calls posted here
     * run on the main thread.
     */
    Handler handler = new MessageHandler(this, Looper.getMainLooper());

    /**
     * Holds PlayerState.PLAYING or STOPPED. PLAYING means playback is wanted, even while a load or
     * reconnect is still pending, which is why isPlay is tracked separately.
     */
    protected int state = PlayerState.STOPPED;



    /**
     * 是否播放流的开关
     */
    protected boolean isPlay = false;

    private long connectionTime;

    protected StatisticManager mStatisticManager = new StatisticManager();

    protected  boolean socketAvailable;
    protected SocketIOClient mSocket;

    protected String mAccessToken;

    /**
     * This is always false, so startPlayer always routes playUrl through DNSCache.getCdnUrl.
     */
    private static final boolean DISABLE_URL_MODE = false;

    private int videoWidth;
    private int videoHeight;

    public GLPlayer(String url) {

        player = new TaldelorLivePlayerSDK(null);
        player.TaldelorLiveInit();
        playUrl = url;
    }

    /**
     * Replaces any existing socket and clears socketAvailable until the login sent in onConnected
     * succeeds.
     */
    final void connectToStatisticServer(String statiServerUrl) {
        socketAvailable = false;
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket = null;
        }

        mSocket = new SocketIOClient(statiServerUrl);
        mSocket.setListener(this);
        mSocket.connect();

        TaldelorLog.d(TAG, "connecting to socket: " + statiServerUrl);
    }

    private Timer mStatusTimer;
    /**
     * StatisticTask updates the sample count and the bps sum on the Timer thread between reports
     * sent every 60 samples.
     */
    int mCounter = 0;
    int mSumOfBps = 0;

    /**
     * The timer ticks every 1000 ms starting at once. The null check stops repeated loads from
     * stacking timers.
     */
    private void startStatusTimer() {

        if (mStatusTimer == null) {
            mStatusTimer = new Timer();
            mStatusTimer.schedule(new StatisticTask(this), 0, 1000);
        }
    }

    private void stopStatusTimer() {

        if (mStatusTimer != null) {

            mStatusTimer.cancel();
            mStatusTimer.purge();
            mStatusTimer = null;
        }
    }

    /**
     * Copies the room token first so the statistics login can use it, then sets PLAYING before
     * startPlayer so that a failed load is allowed to schedule a reconnect.
     */
    protected void _play() {

        if (roomSession != null && roomSession.getAuthToken() != null) {
            mAccessToken = roomSession.getAuthToken().getAccessToken();
        }

        state = PlayerState.PLAYING;

        startPlayer();

        trySendStatistic();
    }

    protected void attachSurface(Surface surface) {
        if (player != null) {
            player.attachTaldelorLiveSurface(surface);
        }
    }

    protected void detachSurface() {
        if (player != null) {
            player.stopTaldelorLiveRenderFrame();
        }
    }

    /**
     * MessageHandler calls this after tryReconnect's delay. It reloads the source and leaves state
     * unchanged.
     */
    protected void doReconnect() {

        if (getListener() != null) {
            getListener().onPlayerReconnecting(GLPlayer.this);
        }

        startPlayer();
    }

    /**
     * 码率
     */
    public int getBps() {
        // The native bitrate is divided by 1000 and truncated, so 1,523,900 gives 1523.
        return player == null ? 0 : (int)(player.GetStreamBitrate() / 1000);
    }

    public int getConnectionTime() {
        return (int)connectionTime;
    }

    public int getDelay() {
        return player == null ? 0 : (int)player.GetStreamDelayTime();
    }

    protected Listener getListener() {
        return playerListener;
    }

    public int getNumOfAudioBuffer() {
        return player == null ? 0 : (int)player.GetAudioBufferCount();
    }

    public int getNumOfVideoBuffer() {
        return player == null ? 0 : (int)player.GetVideoBufferCount();
    }

    public GLRoomSession getRoomSession() {
        return roomSession;
    }

    public GLSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public String getUrl() {
        return playUrl;
    }

    public boolean isMute() {
        return isMute;
    }

    protected void logoutStatiServer() {

        if (mSocket != null) {

            mSocket.disconnect();
            mSocket = null;
        }

        socketAvailable = false;
    }

    public void onConnectFailed(SocketIOClient socket) {

        socketAvailable = false;
    }

    /**
     * Logs in with mAccessToken as soon as the socket connects. Only a successful reply sets
     * socketAvailable, which trySendStatistic checks to skip reconnecting.
     */
    public void onConnected(SocketIOClient socket) {

        LoginReq packet = new LoginReq();
        packet.token = mAccessToken;

        mSocket.emitPacket(packet, new SocketIOClient.SocketClientCallback() {

            public final void onFailure(SocketIOClient socket, int statusCode, String errMessage) {

                socketAvailable = false;
            }

            public final void onSuccess(SocketIOClient socket, Object data) {

                socketAvailable = true;
            }
        });
    }

    protected void onDataSourceLoaded() {

        // Cancels any reconnect queued by an earlier failure, because the source has now loaded.
        stopReconnect();

        // If stop() ran while the source was loading, state is STOPPED and the loaded source is
        // stopped instead of played.
        if (state == PlayerState.PLAYING) {

            isPlay = true;

            player.play();
            setMute(isMute);
            startStatusTimer();

            handler.post(new Runnable() {
                @Override
                public void run() {

                    if (getListener() != null) {
                        getListener().onPlayerConnected(GLPlayer.this);
                    }
                }
            });
        }
        else {
            isPlay = false;
            stop();
        }
    }

    public void onDestroy() {

        stop();
    }

    public void onDisconnected(SocketIOClient socket, String errmsg) {

        socketAvailable = false;

        TaldelorLog.d(TAG, "disconnect");
    }

    public void onForceLogout(SocketIOClient socket) {

    }

    @Override
    public void onGetVideoSize(int width, int height) {

        // The size is stored so that a view attached later through setSurfaceView receives it.
        videoWidth = width;
        videoHeight = height;

        if (surfaceView != null) {
            surfaceView.setVideoSize(width, height);
        }
    }

    @Override
    public void onTaldelorLiveDataSourceLoaded(TaldelorLiveError error) {

        connectionTime = mStatisticManager.endLoadTimeStatistic(0, playUrl, error == null);

        // A failed load reports -102 and retries after 5 seconds. tryReconnect ignores the retry
        // if the player was stopped or a retry is already queued.
        if (error != null) {
            postError(-102);
            tryReconnect(false);
        }
        else {
            onDataSourceLoaded();
        }
    }

    @Override
    public void onTaldelorLiveInterruptDone() {
        // retry
        stopPlayer();
        // stopPlayer has already cleared isPlay, so this immediate retry is not blocked by it.
        postError(-102);
        tryReconnect(true);
    }

    public void onTaldelorLivePause(TaldelorNotLivePlayingException e) {

    }

    public void onTaldelorLivePlay(TaldelorNotLivePlayingException e) {

    }

    public void onTaldelorLiveStop() {

    }
    public void onReceiveNotify(SocketIOClient socket, BaseSocketNotify notify) {

    }

    public void onReconnectError(SocketIOClient socket, String errmsg) {

    }

    public void onReconnecting(SocketIOClient socket) {

    }

    public void onResume() {
        tryReconnect(true);
    }

    /**
     * Stops the stream but leaves state unchanged, so a player that is still PLAYING can be
     * brought back by onResume.
     */
    public void onStop() {

        stopPlayer();
        isPlay = false;
    }

    public boolean play() {

        if (state == PlayerState.PLAYING) {
            return false;
        }

        // _play runs after getAppToken returns, not from inside this callback. A callback with a
        // null token or a user status of 0, and a code other than -102, stops playback and reports
        // 401.
        GLConfig.getAppToken(new GLConfig.Callback() {
            @Override
            public void onCallback(Object result, int code) {
                AuthToken token = (AuthToken) result;

                if ((token != null && token.getUserStatus() != 0) || code == -102) {
                } else {
                    stop();
                    postError(401);
                }
            }
        });

        _play();

        return true;
    }

    /**
     * Sending the error through the main-looper handler means onPlayerError runs on the main
     * thread, with the code carried in arg1.
     */
    protected void postError(int errorCode) {

        Message msg = Message.obtain();
        msg.what = MESSAGE_ERROR;
        msg.arg1 = errorCode;
        handler.sendMessage(msg);
    }

    /**
     * Both player and handler are set to null here, so no other method may be called after
     * release.
     */
    public void release() {

        stop();
        setListener(null);

        if (player != null) {
            player.destroy();
            player = null;
        }

        surfaceView = null;
        handler = null;
    }

    public void setListener(Listener listener) {
        playerListener = listener;
    }

    public void setMute(boolean value) {
        isMute = value;

        if (player != null) {

            if (value) {
                player.mute();
            }
            else {
                player.unmute();
            }
        }
    }

    public void setRoomSession(GLRoomSession roomSession) {
        this.roomSession = roomSession;
    }

    /**
     * Unbinds the old view, binds the new one and pushes the last reported size, which is 0 by 0
     * until onGetVideoSize has run.
     */
    public void setSurfaceView(GLSurfaceView view) {
        if (surfaceView != null) {
            surfaceView.setLivePlayer(null);
        }

        surfaceView = view;
        if (surfaceView != null) {
            surfaceView.setLivePlayer(this);
            surfaceView.setVideoSize(videoWidth, videoHeight);
        }
    }

    /**
     * Queues a DNS lookup for the new URL so the next startPlayer may already find a cached CDN
     * address.
     */
    public void setUrl(String url) {
        this.playUrl = url;

        DNSCache.getInstance().refreshIP(url);
    }

    protected void startPlayer() {

        // An empty URL is only logged. No load callback follows it, so no reconnect is scheduled
        // either.
        if (TextUtils.isEmpty(playUrl)) {
            TaldelorLog.e(TAG, "playUrl is empty!");
        }
        else {
            mStatisticManager.beginLoadTimeStatistic(0, playUrl);

            TaldelorLog.d(TAG, "opening " + playUrl);

            connectionTime = 0;

            player.stop();

            String url = playUrl;

            if (!DISABLE_URL_MODE) {
                // getCdnUrl returns a CDN URL only when it finds a fresh cache entry. Otherwise it
                // returns playUrl and queues a lookup for a later attempt.
                url = DNSCache.getInstance().getCdnUrl(playUrl);
            }

            player.setListener(this);
            player.setDataSource(url);
        }
    }

    /**
     * Setting STOPPED makes any later tryReconnect a no-op, and stopReconnect removes a reconnect
     * that is already queued.
     */
    public void stop() {

        isPlay = false;
        state = PlayerState.STOPPED;

        stopPlayer();
        stopReconnect();
        logoutStatiServer();
    }

    protected void stopPlayer() {

        isPlay = false;

        player.stop();

        DNSCache.getInstance().refreshIP(playUrl);  // 再次更新一次链接

        stopStatusTimer();

        // Cancels the measurement begun in startPlayer if the load has not yet finished.
        mStatisticManager.cancelLoadTimeStatistic(0, playUrl);
    }

    protected void stopReconnect() {
        handler.removeMessages(MESSAGE_RECONNECT_PLAYER);
    }

    protected void tryReconnect(boolean immediate) {

        // Skips the reconnect when one is already queued, when the player is stopped, or while it
        // is playing, so a burst of failures queues only one retry.
        if (handler.hasMessages(GLPlayer.MESSAGE_RECONNECT_PLAYER) || state == PlayerState.STOPPED || isPlay) {
            return;
        }

        state = PlayerState.PLAYING;
        Message msg = new Message();
        msg.what = MESSAGE_RECONNECT_PLAYER;
        // When immediate is true the retry waits 0 ms; otherwise it waits 5000 ms.
        handler.sendMessageDelayed(msg, immediate ? 0 : 5000);
    }

    protected void trySendStatistic() {

        if (socketAvailable) {
            return;
        }

        GLConfig.getServerUrl(roomSession, new GLConfig.Callback() {
            @Override
            public void onCallback(Object result, int code) {

                ServerUrl serverUrl = (ServerUrl)result;

                // A global auth token with a user status of 0 stops playback and reports 401
                // before any connection is attempted.
                if (GLConfig.getAuthToken() != null && GLConfig.getAuthToken().getUserStatus() == 0) {
                    stop();
                    postError(401);
                    return;
                }
                final String statiWebServer = serverUrl.getStatiWebServer();

                if (TextUtils.isEmpty(statiWebServer)) {
                    TaldelorLog.e(TAG, "get statiServers failed");
                } else {
                    // A missing or expired room token is renewed first, and the socket connects
                    // only when auth returns 200. Otherwise the existing token is used.
                    if (roomSession != null && (roomSession.getAuthToken() == null || roomSession.getAuthToken().isExpired())) {
                        roomSession.auth(new GLRoomSession.Callback() {
                            @Override
                            public void onFinish(int statusCode, Object result) {
                                AuthToken token = (AuthToken)result;

                                if (statusCode == 200) {
                                    mAccessToken = token.getAccessToken();
                                    try {
                                        connectToStatisticServer(statiWebServer);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    TaldelorLog.e(TAG, "auth failed. " + statusCode);
                                }
                            }
                        });
                    } else {
                        // Uses the global auth token when _play found no room token.
                        if (mAccessToken == null) {
                            mAccessToken = GLConfig.getAuthToken().getAccessToken();
                        }

                        try {
                            connectToStatisticServer(statiWebServer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public interface Listener {

        /**
         * 回调线程：主线程
         */
        void onPlayerConnected(GLPlayer glPlayer);

        /**
         * 回调线程：主线程
         */
        void onPlayerDisconnected(GLPlayer glPlayer);

        /**
         * 回调线程：主线程
         */
        void onPlayerReconnecting(GLPlayer glPlayer);

        /**
         * 回调线程：主线程
         */
        void onPlayerError(GLPlayer glPlayer, int error);

        /**
         * 回调线程：主线程
         */
        void onPlayerStatusUpdate(GLPlayer glPlayer);
    }
}
