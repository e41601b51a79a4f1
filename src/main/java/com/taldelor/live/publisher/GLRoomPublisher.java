/*
 * Adds room-level behaviour to a stream publisher: it logs in to a status server over Socket.IO,
 * runs a repeating status-code loop, and submits publish and recording time spans to the session.
 * login finds the status server address through GLConfig when none is known, then opens a
 * SocketIOClient, and the connect and login-ack events finish the pending login callback. publish
 * needs a valid session and a prior login, then fetches the live context and the video URL before
 * it sets the upload URL and starts the stream. A main-looper handler carries retry, force-logout
 * and callback messages, so most results reach callers on the main thread. The connected flag,
 * publishState and the start times are shared across these paths.
 */
package com.taldelor.live.publisher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.LiveContext;
import com.taldelor.live.core.model.LiveStatus;
import com.taldelor.live.core.model.ServerUrl;
import com.taldelor.live.core.model.VideoQualityUrl;
import com.taldelor.live.core.socketIO.SocketIOClient;
import com.taldelor.live.core.socketIO.packet.BaseSocketACK;
import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;
import com.taldelor.live.core.socketIO.packet.LoginAck;
import com.taldelor.live.core.utils.TaldelorLog;
import com.taldelor.live.publisher.packet.LiveStatePacket;
import com.taldelor.live.publisher.packet.LoginPacket;
import com.taldelor.live.publisher.packet.UserListAck;
import com.taldelor.live.publisher.packet.UserListPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播流
 * 负责直播主播区管理
 */
public class GLRoomPublisher extends GLPublisher implements SocketIOClient.Listener {

    /**
     * 直播最短时长 - 2分钟
     */
    private static final long MIN_DURATION_MS = 120000;
    /**
     * Type value sent in every LiveStatePacket built by setLiveState.
     */
    private static final int LIVE_STATE_TYPE = 30;

    /**
     * Handler message codes 32, 33 and 34 follow one another and are dispatched in
     * PublisherHandler.handleMessage.
     */
    private static final int MSG_RETRY = 32;
    private static final int MSG_FORCE_LOGOUT = MSG_RETRY + 1;
    /**
     * 回调
     */
    private static final int MSG_CALLBACK = MSG_FORCE_LOGOUT + 1;
    private static final String TAG = "GLRoomPublisher";
    /**
     * 关联的房间会话对象
     */
    GLRoomSession session;

    private int status;
    /**
     * 服务地址
     */
    String serverUrl;
    /**
     * Created in the constructor and set to null by release.
     */
    Handler roomHandler;
    /**
     * 连接到状态服务器
     */
    boolean connected;

    /**
     * A new client is created by each login once serverUrl is known; stopTimer disconnects it and
     * drops it.
     */
    private SocketIOClient socketClient;

    /**
     * Set by login and read in onConnected to decide the forceLogin flag.
     */
    private boolean loginFirst;
    /**
     * Pending login result, guarded by this; notifyLoginResult delivers it once and then clears
     * it.
     */
    private Callback<Void> loginCallback;
    /**
     * 直播开始时间, 用来在停止时提交不少于 2 分钟的直播记录
     */
    private long publishStartTime;
    /**
     * Set by login once the session is valid and cleared by logout; publish fails with -107 while
     * this is false.
     */
    private boolean loggedIn;
    /**
     * 推流状态
     */
    PublishState publishState;

    /**
     * 录制开始时间, 用来判断是否录制结束小于 2 分钟
     */
    private long recordingStartTime;

    /**
     * 直播录制标记
     */
    private boolean recording;

    /**
     * Set through setListener, returned by getListener, and used for the force-logout notice.
     */
    Listener roomListener;

    /**
     * 推流状态
     */
    enum PublishState {

        /**
         * 检查拍摄/上传状态
         */
        Checking,
        /**
         * 检查拍摄/上传状态完成
         */
        Checked,
        /**
         * 拍摄/上传停止
         */
        Stopped,
        /**
         * 拍摄/上传出错
         */
        Error

    }

    /**
     * Passes null to the base constructor; publish sets the upload URL later through superSetUrl,
     * because the public setUrl throws.
     */
    public GLRoomPublisher(GLRoomSession session) {
        super(null);
        this.session = session;

        // Bound to the main looper, so retry status codes, force-logout and queued callbacks are
        // all handled on the main thread.
        roomHandler = new PublisherHandler(this, Looper.getMainLooper());

    }

    /**
     * Cancels any queued MSG_RETRY so only one status loop stays scheduled; scheduleRetry calls it
     * before queuing again, and unpublish uses it to end the loop.
     */
    private void startTimer() {

        roomHandler.removeMessages(MSG_RETRY);

    }

    /**
     * The result is delivered at most once: it is posted through the handler and the field is
     * cleared inside the lock, so later connect, failure or disconnect events do nothing until
     * login sets a new callback.
     */
    final void notifyLoginResult(int result) {

        synchronized (this) {

            if (loginCallback != null) {

                postCallback(loginCallback, result);

                loginCallback = null;

            }

        }

    }

    /**
     * 定时发送状态码, immediately 为 false 时延迟 10 秒
     */
    private void scheduleRetry(int code, boolean immediately) {

        startTimer();

        // arg1 carries the code; handleMessage passes it to onStatusCode and reschedules with the
        // same code, so scheduleRetry(1, true) sends 1 at once and then every 10000 ms.
        Message message = new Message();

        message.what = MSG_RETRY;

        message.arg1 = code;

        roomHandler.sendMessageDelayed(message, immediately ? 0 : 10000);

    }

    /**
     * Through MSG_CALLBACK the callback gets the code with null data on the main looper.
     */
    private void postCallback(Callback callback, int code) {

        Message msg = Message.obtain();

        msg.what = MSG_CALLBACK;

        msg.obj = callback;

        msg.arg1 = code;

        roomHandler.sendMessage(msg);

    }

    /**
     * Tears down the status-server connection: it disconnects, drops the client and clears
     * connected. login calls it first so that an earlier client is not left open.
     */
    final void stopTimer() {

        if (socketClient != null) {

            socketClient.disconnect();

            socketClient = null;

        }

        connected = false;

    }

    /**
     * Sends the code with type 30 only when a client exists; a successful ack sets connected back
     * to true, and a failure is only logged.
     */
    private void setLiveState(int code) {

        if (socketClient != null) {

            LiveStatePacket cmd = new LiveStatePacket();

            cmd.status = code;
            cmd.type = LIVE_STATE_TYPE;

            socketClient.emitPacket(cmd, new SocketIOClient.SocketClientCallback<BaseSocketACK>() {

                @Override
                public void onFailure(SocketIOClient target, int code, String error) {

                    TaldelorLog.e(TAG, "set live state failed. " + code);

                }

                @Override
                public void onSuccess(SocketIOClient target, BaseSocketACK arg2) {

                    connected = true;

                }

            });

        }

    }

    /**
     * Handled on the main looper as MSG_FORCE_LOGOUT, which calls the listener's
     * onPublisherForcelogout.
     */
    private void sendDegradeMessage() {

        roomHandler.sendEmptyMessage(MSG_FORCE_LOGOUT);

    }

    /**
     * Maps the numeric code to a LiveStatus on the session; skipped once release has cleared
     * session.
     */
    private void updateLiveStatus(int code) {

        if (session != null) {

            session.setLiveStatus(LiveStatus.getLiveStatus(code), null);
        }

    }

    /**
     * Submits the publish span as a play record only when it lasted at least MIN_DURATION_MS. For
     * example, a start 90000 ms ago is skipped and a start 150000 ms ago is sent. Nothing happens
     * while publishStartTime is 0.
     */
    private void setDisconnected() {

        if (publishStartTime != 0) {

            long current = System.currentTimeMillis();
            // 小于2分钟的记录不提交
            if (current - publishStartTime < MIN_DURATION_MS) {

                TaldelorLog.d(TAG, "ignore current publish record");

            } else {

                session.addPlayRecord(publishStartTime, current, new GLRoomSession.Callback<Void>() {

                    @Override
                    public void onFinish(int i, Void aVoid) {
                        TaldelorLog.d(TAG, "addPlayRecord " + i);

                    }

                });

            }
        }

    }

    /**
     * connected is cleared before sending, so only one setLiveState is in flight until its ack
     * sets it again. A code of 0 or less, or a disconnected state, goes to the session as a
     * LiveStatus instead; unpublish's onStatusCode(0) takes that path.
     */
    final void onStatusCode(int code) {

        if (connected && code > 0) {

            connected = false;

            setLiveState(code);

        } else {

            updateLiveStatus(code);

        }

    }

    /**
     * Refuses while the publisher is idle; otherwise it marks recording and stores the start time,
     * replacing any earlier one.
     */
    public boolean beginRecording() {

        if (isClientIdle()) {

            return false;

        }
        recording = true;
        recordingStartTime = System.currentTimeMillis();

        return true;
    }

    /**
     * Three outcomes: not recording gives 200; a span under MIN_DURATION_MS gives -109 without
     * contacting the session; otherwise the session's result code is passed on. The flag is
     * cleared in both recording cases.
     */
    public void endRecording(Callback<Void> callback) {

        if (recording) {

            recording = false;
            long endTime = System.currentTimeMillis();

            if (endTime - recordingStartTime < MIN_DURATION_MS) {

                if (callback != null) {

                    roomHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCallback(-109, null);
                        }
                    });

                }

            } else {

                // This callback runs from the session callback directly, not through roomHandler like
                // the other results.
                session.setRecordingTime(recordingStartTime, endTime, new GLRoomSession.Callback<Void>() {

                    @Override
                    public void onFinish(int i, Void aVoid) {

                        if (callback != null) {

                            callback.onCallback(i, null);

                        }

                    }
                });

            }

        } else if (callback != null) {

            roomHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCallback(200, null);
                }
            });

        }

    }

    @Override
    protected Listener getListener() {

        return roomListener;

    }

    /**
     * Idle needs this class's state to be unset or Stopped as well as the base client to be idle,
     * so Checking, Checked and Error all count as busy.
     */
    @Override
    protected boolean isClientIdle() {
        return (publishState == null || publishState == PublishState.Stopped) && super.isClientIdle();
    }

    /**
     * The callback is stored before the checks so that every path ends in notifyLoginResult: 401
     * for an invalid session, -108 when no status server address is found, otherwise the socket
     * events decide.
     */
    public void login(boolean loginFirst, Callback<Void> callback) {

        this.loginFirst = loginFirst;

        synchronized (this) {

            loginCallback = callback;

        }

        if (session == null || !session.isValid()) {

            notifyLoginResult(401);

        } else {

            loggedIn = true;

            if (TextUtils.isEmpty(serverUrl)) {

                // With no address, it fetches one and calls login again with the same arguments;
                // the second call takes the else branch because serverUrl is now non-empty.
                GLConfig.getServerUrl(session, new GLConfig.Callback() {

                    @Override
                    public void onCallback(Object object, int i) {

                        if (object != null) {

                            serverUrl = ((ServerUrl) object).getStatusWebServer();

                            if (TextUtils.isEmpty(serverUrl)) {

                                notifyLoginResult(-108);

                            } else {

                                login(loginFirst, callback);

                            }

                        } else {

                            notifyLoginResult(-108);

                        }

                    }
                });

            } else {

                // Drops any earlier socket before a new client is made with this object as its
                // listener.
                stopTimer();

                socketClient = new SocketIOClient(serverUrl);
                socketClient.setListener(this);
                socketClient.connect();

            }

        }
    }

    /**
     * Only drops the status connection; publishing is not stopped here.
     */
    public void logout() {

        loggedIn = false;

        stopTimer();

    }

    /**
     * Fails any pending login with -102.
     */
    @Override
    public void onConnectFailed(SocketIOClient client) {

        connected = false;

        notifyLoginResult(-102);
    }

    @Override
    public void onConnected(SocketIOClient client) {
        LoginPacket packet = new LoginPacket();
        packet.token = session.getAuthToken().getAccessToken();
        // forceLogin is true when no login callback is pending or when the caller asked for
        // loginFirst.
        packet.forceLogin = loginCallback == null || loginFirst;

        socketClient.emitPacket(packet, new SocketIOClient.SocketClientCallback<LoginAck>() {

            @Override
            public void onFailure(SocketIOClient client, int code, String error) {

                stopTimer();

                notifyLoginResult(code);

            }

            @Override
            public void onSuccess(SocketIOClient client, LoginAck loginAck) {

                connected = true;

                notifyLoginResult(200);

            }

        });
    }

    /**
     * Also reports -102, so a login still waiting on its ack fails; after a successful login the
     * callback is already cleared and nothing is sent.
     */
    @Override
    public void onDisconnected(SocketIOClient client, String cause) {
        connected = false;
        notifyLoginResult(-102);
    }

    @Override
    public void onReconnecting(SocketIOClient client) {

    }

    @Override
    public void onReconnectError(SocketIOClient client, String reason) {

    }

    @Override
    public void onReceiveNotify(SocketIOClient client, BaseSocketNotify baseSocketNotify) {

    }

    /**
     * Order: drop the status connection, stop publishing, then tell the listener on the main
     * looper.
     */
    @Override
    public void onForceLogout(SocketIOClient client) {

        logout();
        unpublish();
        sendDegradeMessage();

    }

    /**
     * Starts the status loop at once with code 1. The start time is set only on the first connect,
     * so reconnects keep the earlier start for the play record.
     */
    @Override
    protected void postConnect() {

        super.postConnect();

        // 拍摄开始后开启状态码通知
        scheduleRetry(1, true);

        if (publishStartTime == 0) {

            publishStartTime = System.currentTimeMillis();

        }
    }

    @Override
    protected void postError(int error) {

        // Error is not idle under isClientIdle, so publish fails with -106 until unpublish sets
        // Stopped.
        publishState = PublishState.Error;

        super.postError(error);

    }

    /**
     * Checks run in order, each with its own error: -106 not idle, 401 invalid session, -107 not
     * logged in, -103 no live context, -101 recording status 1, -105 video URL failure. Only when
     * all pass is the upload URL set and the stream started.
     */
    @Override
    public void publish() {

        if (isClientIdle()) {

            if (session == null || !session.isValid()) {

                postError(401);

            } else {

                if (!loggedIn) {

                    postError(-107);

                } else {

                    // 开播后执行状态检查
                    // 获取上传URL
                    publishState = PublishState.Checking;

                    // Checking was set first, which makes the publisher busy, so a second publish
                    // during the lookups fails with -106. The retry loop stays cancelled until the
                    // URL is known.
                    startTimer();

                    // 取消正在进行的流重连操作
                    stopReconnect();

                    session.getLiveContext(new GLRoomSession.Callback<LiveContext>() {

                        @Override
                        public void onFinish(int i, LiveContext liveContext) {

                            if (liveContext == null || i != 200) {

                                postError(-103);

                            } else if (liveContext.getRecordingStatus() == 1) {

                                postError(-101);

                            } else {

                                session.getVideoUrl(false, new GLRoomSession.Callback<VideoQualityUrl>() {

                                    @Override
                                    public void onFinish(int i, VideoQualityUrl videoInfo) {

                                        // 此处进行状态判断, 防止第三方调用stop后getVideoUrl返回的情况
                                        if (!isClientIdle()) {

                                            if (i != 200) {

                                                postError(-105);

                                            } else {

                                                publishState = PublishState.Checked;

                                                // 使用原片上传地址
                                                superSetUrl(videoInfo.getOriginal().getUploadUrl());

                                                // Restarts the status loop with code 1 before the
                                                // stream starts.
                                                scheduleRetry(1, true);

                                                initPublisher();
                                                doPublish(false);

                                            }

                                        }

                                    }
                                });

                            }

                        }
                    });

                }

            }

        } else {

            postError(-106);

        }

    }

    /**
     * Needs connected to be true, which is also false while a live-state packet awaits its ack, so
     * a query at that moment gets -107. Results are posted on the main looper; on success index 0
     * holds the total and index 1 the users.
     */
    public void queryUserList(final int start, final int type, final int limit, final Callback<List<Object>> callback) {

        if (!connected) {

            if (callback != null) {

                roomHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCallback(-107, null);
                    }
                });

            }

        } else {

            UserListPacket packet = new UserListPacket();
            packet.start = start;
            packet.type = type;
            packet.limit = limit;

            socketClient.emitPacket(packet, new SocketIOClient.SocketClientCallback<UserListAck>() {

                @Override
                public void onFailure(SocketIOClient target, final int code, String error) {

                    if (callback != null) {

                        roomHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCallback(code, null);
                            }
                        });

                    }

                }

                @Override
                public void onSuccess(SocketIOClient client, final UserListAck ack) {

                    if (callback != null) {
                        roomHandler.post(new Runnable() {

                            @Override
                            public void run() {

                                List<Object> list = new ArrayList<Object>();
                                list.add(ack.getTotal());
                                list.add(ack.getUsers());

                                callback.onCallback(200, list);
                            }
                        });

                    }

                }

            });

        }

    }

    /**
     * Pending handler messages are removed, then session, roomHandler and the login callback are
     * cleared.
     */
    @Override
    public void release() {

        super.release();

        session = null;

        if (roomHandler != null) {

            roomHandler.removeCallbacksAndMessages(null);
            roomHandler = null;

        }

        loginCallback = null;

    }

    @Override
    public void setListener(GLPublisher.Listener listener) {

        roomListener = (Listener) listener;

    }

    /**
     * Setting the URL from outside is blocked; publish supplies the upload URL itself through
     * superSetUrl.
     */
    @Override
    public void setUrl(String url) {

        throw new UnsupportedOperationException("不能设置url");

    }

    /**
     * Submits the publish record if one was started and resets the start time so it is not sent
     * twice, then drops the status connection.
     */
    @Override
    public void stop() {

        super.stop();

        if (publishStartTime > 0) {

            setDisconnected();

            publishStartTime = 0;

        }

        logout();

    }

    /**
     * Marks Stopped, cancels the retry loop and reports status 0 through onStatusCode.
     */
    @Override
    public void unpublish() {

        super.unpublish();

        publishState = PublishState.Stopped;
        // 停止定时器
        startTimer();

        onStatusCode(0);
    }

    private void superSetUrl(String url) {

        super.setUrl(url);

    }

    /**
     * 主播端事件监听
     */
    public interface Listener extends GLPublisher.Listener {

        void onPublisherForcelogout(GLPublisher publisher);

    }

    public interface Callback<T> {

        /**
         * result 针对不同操作的返回值, 包括
         * login->连接到状态服务器
         *
         * @param result
         * @param t
         */
        void onCallback(int result, T t);

    }

    /**
     * Keeps a strong reference to the publisher; each message code maps to one action.
     */
    private static class PublisherHandler extends Handler {

        final GLRoomPublisher room;

        PublisherHandler(GLRoomPublisher publisher, Looper loop) {

            super(loop);

            room = publisher;

        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {

                case MSG_RETRY:
                    room.onStatusCode(msg.arg1);
                    room.scheduleRetry(msg.arg1, false);
                    break;

                case MSG_FORCE_LOGOUT: {
                    if (room.roomListener != null) room.roomListener.onPublisherForcelogout(room);
                    break;
                }

                case MSG_CALLBACK: {
                    // Casts obj to Callback and passes arg1 with null data.
                    if (msg.obj != null) ((GLRoomPublisher.Callback) msg.obj).onCallback(msg.arg1, null);
                    break;
                }

            }

        }

    }

}
