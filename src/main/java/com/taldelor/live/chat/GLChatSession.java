/*
 * Keeps one chat connection for a room session: it logs into a chat server over a SocketIOClient,
 * sends chat messages and member-count queries, and passes server events on to registered
 * ChatObserver instances. login() runs in two phases: while serverUrl is blank it asks GLConfig
 * for a URL and then calls itself again, which creates the socket client and connects. onConnected
 * then sends a LoginReq that carries the room session's access token. The flags connected,
 * loggedIn and loggingIn, together with loginCallback and pendingAcks, are shared by these
 * callbacks. Most results are posted to the main thread. sendMessage and getRoomMemberCount answer
 * -103 until a login has set connected.
 */
package com.taldelor.live.chat;

import android.os.Handler;
import android.os.Looper;

import com.taldelor.live.chat.packet.ChatCountAck;
import com.taldelor.live.chat.packet.ChatCountRequest;
import com.taldelor.live.chat.packet.ChatMessageAck;
import com.taldelor.live.chat.packet.ChatMessageNotify;
import com.taldelor.live.chat.packet.ChatMessageRequest;
import com.taldelor.live.chat.util.CodecUtils;
import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.ServerUrl;
import com.taldelor.live.core.socketIO.SocketIOClient;
import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;
import com.taldelor.live.core.socketIO.packet.LoginReq;
import com.taldelor.live.core.socketIO.packet.PacketFactory;
import com.taldelor.live.core.utils.TaldelorLog;
import com.taldelor.live.core.utils.StatisticManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 聊天会话
 *
 */
public class GLChatSession implements
        SocketIOClient.Listener {

    static final String TAG = GLChatSession.class.getName();

    /**
     * Main-thread handler; ack and observer callbacks are posted through it, so they run on the
     * main looper whichever thread the socket client calls back on.
     */
    static Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
        // Registers ChatMessageNotify for notify id 2002, so PacketFactory can build that class
        // for incoming chat notifies; onReceiveNotify only handles objects of this class.
        PacketFactory.addNotifyPacketMapping(2002,
                                             ChatMessageNotify.class);
    }

    /**
     * Filled from the server's login ack in onConnected and cleared by logout; toMessage copies
     * both onto incoming messages as the receiver.
     */
    String account;
    String nickname;
    /**
     * A blank value makes login fetch a URL from GLConfig first; logout sets it to null so the
     * next login fetches again.
     */
    String serverUrl;

    /**
     * Raised each time login starts a URL lookup; each lookup callback keeps its own copy. If two
     * logins start lookups 1 and 2 and the first answer arrives late, 1 != 2, so that answer is
     * dropped.
     */
    int urlGeneration = 0;

    /**
     * connected gates sending and counting; loggedIn marks that a login has succeeded, which
     * changes how a later disconnect or connect failure is handled.
     */
    boolean connected = false;
    boolean loggedIn = false;
    boolean loggingIn = false;

    /**
     * Reset to 0 by login and raised on each connect, connect failure or disconnect; once it
     * reaches 10 while a login is pending, that login fails with -102.
     */
    int retryCount = 0;

    /**
     * Non-null while a login awaits its result. The connection handlers use it to choose between
     * answering the login and notifying observers of a relogin.
     */
    Ack<LoginAck> loginCallback;
    final List<ChatObserver> observers;
    /**
     * Maps each waiting ack to the result class it expects, so failPendingAcks can build the right
     * result type on disconnect; send acks are stored here too, despite the generic type.
     */
    final Map<Ack<GetMemberCountAck>,Class> pendingAcks = new HashMap<Ack<GetMemberCountAck>,Class>();
    private GLRoomSession roomSession;
    private SocketIOClient socketClient;

    StatisticManager statisticManager;

    /**
     * Creates a statistics manager tied to the room session; the session stays disconnected until
     * login is called.
     */
    public GLChatSession(GLRoomSession roomSession) {
        this.roomSession = roomSession;
        this.statisticManager = new StatisticManager(roomSession);
        this.observers = new ArrayList<ChatObserver>();
    }

    /**
     * Adding the same observer twice has no effect because of the contains check.
     */
    public void addObserver(ChatObserver observer) {
        synchronized (observers) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public String getAccount() {
        return this.account;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * When not connected, posts code -103 and returns without sending anything. Otherwise it
     * registers the ack and sends a ChatCountRequest; the response removes the ack and answers 200
     * with the count, or the failure code.
     */
    public void getRoomMemberCount(final Ack<GetMemberCountAck> ack) {
        synchronized (this) {
            if (!connected) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ack != null) {
                            GetMemberCountAck retAck = new GetMemberCountAck();
                            retAck.setCode(-103);
                            ack.ack(retAck);
                        }
                    }
                });
                return;
            }
        }

        // Registered before sending, so a disconnect that arrives before the response can still
        // answer this ack with -102.
        putAck(ack,GetMemberCountAck.class);
        ChatCountRequest request =
                new ChatCountRequest();

        socketClient.emitPacket(request, new SocketIOClient.SocketClientCallback() {
            public void onChatCount(SocketIOClient client, final ChatCountAck response) {
                if (ack != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            removeAck(GLChatSession.this,ack);
                            GetMemberCountAck retAck = new GetMemberCountAck();
                            retAck.setCode(200);
                            retAck.setCount(response.getCount());
                            ack.ack(retAck);
                        }
                    });
                }
            }

            @Override
            public void onFailure(SocketIOClient client, final int code, String message) {
                if (ack != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            removeAck(GLChatSession.this,ack);
                            GetMemberCountAck retAck = new GetMemberCountAck();
                            retAck.setCode(code);
                            ack.ack(retAck);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(SocketIOClient client, Object data) {
                // Generic success path: casts the payload to ChatCountAck and reuses onChatCount.
                onChatCount(client, (ChatCountAck) data);
            }

        });
    }

    public GLRoomSession getRoomSession() {
        return this.roomSession;
    }

    /**
     * Rejects a null or invalid room session with a posted code 401 (this is also the case after
     * release). Otherwise it either starts a URL lookup or connects, depending on serverUrl.
     */
    public void login(Ack<LoginAck> callback) {
        if(roomSession == null || !roomSession.isValid()) {
            if (callback != null) {
                final Ack targetCallback = callback;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoginAck loginAck = new LoginAck();
                        loginAck.setCode(401);
                        targetCallback.ack(loginAck);
                    }
                });
            }
            return;
        }

        try {
            TaldelorLog.d(TAG, "start login");
            // Resetting retryCount gives each login call a fresh budget of 10 attempts.
            loggingIn = true;
            retryCount = 0;
            loginCallback = callback;

            // Stands in a no-op ack when no callback is given, so later code can call
            // loginCallback.ack without null checks; a non-null loginCallback then also marks that
            // this login is still pending.
            if (null == loginCallback) {
                loginCallback = new Ack() {
                    public void onLoginAck(LoginAck data) {

                    }

                    @Override
                    public void ack(Data data) {
                        onLoginAck((LoginAck) data);
                    }
                };
            }
            // The lookup result calls login again with the same callback; since serverUrl is then
            // set, that second call takes the connect branch.
            if (CodecUtils.isBlank(serverUrl)) {
                urlGeneration++;

                GLConfig.getServerUrl(this.getRoomSession(), new GLConfig.Callback() {

                    // results of an older request are ignored
                    final int generation = urlGeneration;

                    public void onServerUrl(ServerUrl model, int code) {

                        // Acts only while a login is still in progress (logout clears loggingIn)
                        // and only for the newest lookup.
                        if (loggingIn && generation == urlGeneration) {
                            // A null model fails the login with -105; this ack is called directly
                            // on the GLConfig callback thread, not posted.
                            if (model == null) {
                                LoginAck ack = new LoginAck();
                                ack.setCode(-105);
                                loginCallback.ack(ack);
                                loginCallback = null;
                            } else {
                                serverUrl = model.getChatWebServerUrl();
                                TaldelorLog.d(TAG, "use new url : " + serverUrl);
                                login(loginCallback);
                            }
                        }
                    }

                    @Override
                    public void onCallback(Object data, int code) {
                        onServerUrl((ServerUrl) data, code);
                    }
                });

            } else {
                // Any earlier client is disconnected and dropped before a new one is created for
                // serverUrl, so only one client reports to this listener.
                if (this.socketClient != null) {
                    this.socketClient.disconnect();
                    this.socketClient = null;
                }

                this.socketClient = new SocketIOClient(this.serverUrl);
                this.socketClient.setListener(this);
                // Statistic id 3 times the socket connect and is ended in onConnectFailed or
                // onConnected; id 4 times the login request.
                statisticManager.beginLoadTimeStatistic(3, serverUrl);
                this.socketClient.connect();
                TaldelorLog.d(TAG, "start connect");

            }
        } catch(Exception e) {
            e.printStackTrace();
            loggingIn = false;
            final Ack<LoginAck> failedCallback = loginCallback;
            loginCallback = null;
            if (failedCallback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoginAck ack = new LoginAck();
                        ack.setCode(-102);
                        failedCallback.ack(ack);
                    }
                });
            }
        }
    }

    /**
     * Disconnects and resets all login state; observers and pending acks stay. Clearing serverUrl
     * forces a fresh lookup on the next login.
     */
    public void logout() {

        if (this.socketClient != null) {
            this.socketClient.disconnect();
            this.socketClient = null;
        }
        synchronized (this) {
            connected = false;
            loggedIn = false;
            loggingIn = false;
            serverUrl = null;

            nickname = null;
            account = null;
        }
    }

    @Override
    public void onConnectFailed(SocketIOClient client) {
        connected = false;
        TaldelorLog.d(TAG, "connect error");
        statisticManager.endLoadTimeStatistic(3, serverUrl, false);
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (loginCallback != null) {
                    synchronized(GLChatSession.this) {
                        if (loggedIn || retryCount >= 10) {
                            LoginAck ack = new LoginAck();
                            ack.setCode(-102);
                            loginCallback.ack(ack);
                            loginCallback = null;

                            logout();
                        } else {
                            retryCount++;
                        }
                    }
                } else {
                    synchronized (observers) {
                        for (ChatObserver observer : observers) {
                            observer.onReloginFailed(GLChatSession.this);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onConnected(SocketIOClient client) {
        TaldelorLog.d(TAG, "connect success");
        // Every connect counts toward the retry limit, so repeated connect-then-drop cycles also
        // end the login after 10 attempts.
        retryCount++;
        LoginReq req =
                new LoginReq();
        // The server login uses the room session's current access token.
        req.token = roomSession.getAuthToken().getAccessToken();

        statisticManager.endLoadTimeStatistic(3, serverUrl, true);
        statisticManager.beginLoadTimeStatistic(4, serverUrl);

        socketClient.emitPacket(req, new SocketIOClient.SocketClientCallback() {

            public void onLoginSuccess(SocketIOClient client, final com.taldelor.live.core.socketIO.packet.LoginAck ack) {
                statisticManager.endLoadTimeStatistic(4, serverUrl, true);

                // Set on the socket callback thread before posting, so sendMessage and
                // getRoomMemberCount are accepted at once.
                connected = true;
                loggedIn = true;

                nickname = ack.getNickname();
                account = ack.getAccount();

                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        // loggedIn was just set, so the first test is true only if logout ran
                        // before this runnable. With no pending callback the connect was a
                        // reconnect, and observers get onReloginSuccess; otherwise the login is
                        // answered with 200, the account and the nickname.
                        if (!loggedIn || loginCallback == null) {
                            synchronized(observers) {
                                for (ChatObserver observer : observers) {
                                    observer.onReloginSuccess(GLChatSession.this);
                                }
                            }
                        } else {
                            LoginAck ret = new LoginAck();
                            ret.setCode(200);
                            ret.setAccount(account);
                            ret.setNickname(nickname);
                            loginCallback.ack(ret);
                            loginCallback = null;
                        }
                    }
                });
            }

            // A rejected login request reports the server's code to the pending login and logs
            // out; with no pending login, observers get onReloginFailed.
            @Override
            public void onFailure(SocketIOClient client, final int code, String message) {
                statisticManager.endLoadTimeStatistic(4, serverUrl, false);

                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        if (loginCallback != null) {
                            LoginAck ret = new LoginAck();
                            ret.setCode(code);
                            loginCallback.ack(ret);
                            loginCallback = null;

                            logout();
                        } else {
                            synchronized(observers) {
                                for (ChatObserver observer : observers) {
                                    observer.onReloginFailed(GLChatSession.this);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onSuccess(SocketIOClient client, Object data) {
                // Generic success path: casts the payload to the core LoginAck and reuses
                // onLoginSuccess.
                onLoginSuccess(client, (com.taldelor.live.core.socketIO.packet.LoginAck) data);
            }
        });
    }

    @Override
    public void onDisconnected(SocketIOClient client, String message) {
        TaldelorLog.d(TAG, "disconnect");
        // Waiting requests are failed first (posted), so callers learn that their responses will
        // not arrive.
        failPendingAcks();
        connected = false;
        mainHandler.post(new Runnable() {

            @Override
            public void run() {

                // Same rule as onConnectFailed; without a pending login, observers get
                // onDisconnected instead of onReloginFailed.
                if (loginCallback != null) {
                    synchronized(GLChatSession.this) {
                        if (loggedIn || retryCount >= 10) {
                            LoginAck ack = new LoginAck();
                            ack.setCode(-102);
                            loginCallback.ack(ack);
                            loginCallback = null;

                            logout();
                        } else {
                            retryCount++;
                        }
                    }
                } else {
                    synchronized(observers) {
                        for (ChatObserver observer : observers) {
                            observer.onDisconnected(GLChatSession.this);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onForceLogout(SocketIOClient client) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized(observers) {
                    for (ChatObserver observer : observers) {
                        observer.onForceLogout(GLChatSession.this);
                    }
                }
            }
        });
    }

    @Override
    public void onReceiveNotify(SocketIOClient client, BaseSocketNotify data) {
        TaldelorLog.d(TAG, "on new msg");
        if (data instanceof ChatMessageNotify) {
            Message message = toMessage((ChatMessageNotify)data);
            if (null != message) {
                final Message result = message;
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        synchronized(observers) {
                            for (ChatObserver observer : observers) {
                                observer.onReceiveMessage(GLChatSession.this, result);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onReconnectError(SocketIOClient client, String message) {

    }

    @Override
    public void onReconnecting(SocketIOClient client) {
        TaldelorLog.d(TAG, "reconnect");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized(observers) {
                    if (loggedIn) {
                        for (ChatObserver observer : observers) {
                            observer.onRelogining(GLChatSession.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * Logs out, then drops observers, pending acks and the room session; pending acks are cleared
     * without being answered, and a later login gets 401.
     */
    public void release() {

        logout();

        observers.clear();
        pendingAcks.clear();

        roomSession = null;
        loginCallback = null;
        statisticManager = null;
    }

    /**
     * A null observer or one that is not registered is ignored.
     */
    public void removeObserver(ChatObserver observer) {
        synchronized (observers) {
            if ((null != observer) && observers.contains(observer)) {
                observers.remove(observer);
            }
        }
    }

    /**
     * Follows the same pattern as getRoomMemberCount: -103 when not connected. Otherwise it copies
     * the extra field, recvId, text and type into a ChatMessageRequest and answers 200 or the
     * failure code.
     */
    public void sendMessage(final Message message, final Ack<SendMsgAck> ack) {
        synchronized (this) {
            if (!connected) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ack != null) {
                            SendMsgAck retAck = new SendMsgAck();
                            retAck.setCode(-103);
                            ack.ack(retAck);
                        }
                    }
                });
                return;
            }
        }

        putAck(ack,SendMsgAck.class);
        ChatMessageRequest request =
                new ChatMessageRequest();

        request.setExtra(message.getExtra());
        request.setRecvId(message.getRecvId());
        request.setText(message.getText());
        request.setType(message.getMessageType());
        socketClient.emitPacket(request, new SocketIOClient.SocketClientCallback() {

            public void onSendResult(SocketIOClient client,ChatMessageAck data) {
                if(ack != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            removeAck(GLChatSession.this,ack);
                            SendMsgAck retAck = new SendMsgAck();
                            retAck.setCode(200);
                            ack.ack(retAck);
                        }
                    });
                }
            }

            @Override
            public void onFailure(SocketIOClient client, final int code, String message) {
                if (ack != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            removeAck(GLChatSession.this,ack);
                            SendMsgAck retAck = new SendMsgAck();
                            retAck.setCode(code);
                            ack.ack(retAck);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(SocketIOClient client, Object data) {
                // Generic success path: casts the payload to ChatMessageAck and reuses
                // onSendResult.
                onSendResult(client, (ChatMessageAck) data);
            }

        });
    }

    /**
     * Wraps the content in a NotifyMessage with no receiver or extra field set, then sends it the
     * normal way.
     */
    public void sendNotify(String content, final Ack<SendMsgAck> ack) {
        Message message = new NotifyMessage();
        message.setText(content);

        sendMessage(message, ack);
    }

    /**
     * Same as sendNotify but with a TextMessage.
     */
    public void sendText(String content, final Ack<SendMsgAck> ack) {
        Message message = new TextMessage();
        message.setText(content);

        sendMessage(message, ack);
    }

    /**
     * Builds a TextMessage for TEXT (1) or a NotifyMessage for NOTIFY (3) and returns null for any
     * other type. The receiver fields are set to this session's account and nickname.
     */
    private Message toMessage(ChatMessageNotify msg) {
        Message message = null;
        switch(msg.getType()) {
            case Message.TEXT:
                message = new TextMessage();
                break;
            case Message.NOTIFY:
                message = new NotifyMessage();
                break;
            default:
                return null;
        }
        message.setText(msg.getText());
        message.setExtra(msg.getExtra());

        message.setRecvId(account);
        message.setRecvNickname(nickname);

        message.setSenderId(msg.getSendId());
        message.setSenderNickname(msg.getSendName());

        return message;
    }


    /**
     * Static so the anonymous callbacks can pass the session explicitly; removing an ack that is
     * not in the map has no effect.
     */
    static void removeAck(GLChatSession chatSession,Ack ack) {
        synchronized (chatSession.pendingAcks) {
            if(chatSession.pendingAcks.containsKey(ack)) {
                chatSession.pendingAcks.remove(ack);
            }
        }
    }

    /**
     * A null ack is not stored; for a duplicate ack the first result class is kept.
     */
    private void putAck(Ack ack,Class resultClass) {
        synchronized (pendingAcks) {
            if(ack != null && !pendingAcks.containsKey(ack)) {
                pendingAcks.put(ack,resultClass);
            }
        }
    }

    // answers every request still waiting for a response with a disconnect code
    private void failPendingAcks() {
        // The map is scanned on the main thread. Each result is created through the stored class's
        // no-argument constructor and given code -102, and the map is emptied after all acks are
        // answered.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (pendingAcks) {

                    Iterator<Ack<GetMemberCountAck>> iter = pendingAcks.keySet().iterator();
                    while(iter.hasNext()) {
                        Ack ack = iter.next();
                        Class resultClass = pendingAcks.get(ack);
                        Data retAck = null;
                        try {
                            retAck = (Data)resultClass.newInstance();
                        } catch (InstantiationException e) {
                            retAck = null;
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            retAck = null;
                            e.printStackTrace();
                        }
                        retAck.setCode(-102);
                        ack.ack(retAck);
                    }
                    pendingAcks.clear();
                }
            }
        });
    }
}
