/*
 * Wraps one socket.io connection with a state machine, a main-thread heartbeat and callback
 * delivery. connect creates the socket and registers listeners whose events come back through the
 * package-private on* methods. Those methods update State and post notifier runnables to the main
 * looper. Outgoing data goes through emitPacket or sendEvent, and acknowledgements become
 * CallbackRunner posts. setState is the only place that schedules or cancels the heartbeat, so
 * every state change decides whether a heartbeat is pending.
 */
package com.taldelor.live.core.socketIO;

import android.os.Handler;
import android.os.Looper;

import io.socket.client.Socket;
import com.taldelor.live.core.socketIO.packet.BaseSocketACK;
import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;
import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

public class SocketIOClient {

    private String url;
    private State state;
    private Socket socket;
    /**
     * Created once per client, so removeCallbacks in setState finds the same instance that
     * postDelayed scheduled.
     */
    private Runnable heartbeatTask = new HeartbeatTask(this);

    /**
     * Main-looper handler; all listener and callback invocations are posted through it, so they
     * run on the UI thread.
     */
    Handler handler;
    Listener listener;

    /**
     * Counts only packets that expect a reply; the first such packet gets index 1.
     */
    private int packetIndex;

    /**
     * Codes passed to SocketClientCallback.onFailure: SOCKET_NOT_INIT when no socket exists,
     * EXCEPTION when an ack cannot be handled.
     */
    public static final int OK = 200;
    public static final int CONNECT_ERROR = 300;
    public static final int CONNECT_TIMEOUT = 301;
    public static final int SOCKET_NOT_INIT = 302;
    public static final int EXCEPTION = 500;

    public SocketIOClient(String url) {
        this.url = url;

        this.handler = new Handler(Looper.getMainLooper());
        setState(State.NotConnected);
    }

    public void connect() {
        // Calls made while Connecting, Connected or Reconnecting are ignored.
        if (getState() == State.NotConnected || getState() == State.Closed) {
            setState(State.Connecting);

            // A socket is built and started only when none exists. disconnect clears it, so a
            // connect after disconnect builds a fresh socket with fresh handlers.
            if (socket == null) {
                socket = SocketFactory.createSocket(url);
                socket.on("connect", new ConnectListener(this));
                socket.on("connect_error", new ConnectErrorListener(this));
                socket.on("connect_timeout", new ConnectTimeoutListener(this));
                socket.on("disconnect", new DisconnectListener(this));
                socket.on("reconnecting", new ReconnectingListener(this));
                socket.on("reconnect_error", new ReconnectErrorListener(this));
                socket.on(MessageEventHandler.EVENT, new MessageEventHandler(this));

                socket.connect();
            }
        }
    }

    public void disconnect() {
        if (this.socket != null) {
            // off removes every handler first, so closing raises no events into this client.
            this.socket.off();
            this.socket.close();
            this.socket = null;
        }
        // Closed is set even when no socket existed, which also cancels any pending heartbeat.
        setState(State.Closed);
    }

    public void sendEvent(String event, String message, SocketClientCallback<String> callback) {
        if (this.socket == null) {
            postFailure(callback, SOCKET_NOT_INIT, "You must initialize socket before sending msg");
        } else {
            if (callback == null) {
                this.socket.emit(event, message);
            } else {
                this.socket.emit(event, new Object[]{message}, new EmitResultHandler(this, callback));
            }
        }
    }

    public <T extends BaseSocketACK> void emitPacket(BaseSocketReq<T> packet, SocketClientCallback<T> callback) {
        // With two acked packets already sent, the next acked packet gets index 3; unacked packets
        // keep whatever index they already carry.
        if (callback == null) { // 不需要解析服务器返回值
            this.sendEvent(MessageEventHandler.EVENT, packet.encodePacket(), null);

        } else { // 需要解析服务器返回值

            ++this.packetIndex;
            packet.setIndex(packetIndex);

            this.sendEvent(MessageEventHandler.EVENT, packet.encodePacket(), new EmitAckHandler(this, callback, packet));
        }
    }

    /**
     * Does nothing for a null callback; otherwise the failure reaches onFailure on the main
     * thread.
     */
    final <T> void postFailure(SocketClientCallback<T> callback, int code, String message) {
        if (callback != null) {
            CallbackRunner<T> runner = new CallbackRunner<>(this, callback);
            runner.setError(code, message);
            this.handler.post(runner);
        }
    }

    final void postSuccess(SocketClientCallback callback, Object result) {
        if (callback != null) {
            CallbackRunner runner = new CallbackRunner(this, callback);
            runner.setResult(result);
            this.handler.post(runner);
        }
    }

    final void onConnected() {
        setState(State.Connected);
        if (this.listener != null) {
            this.handler.post(new ConnectedNotifier(this, this.listener));
        }
    }

    /**
     * code and message are not forwarded; the listener learns only that the attempt failed.
     */
    final void onConnectFailed(int code, String message) {
        setState(State.Closed);
        if (this.listener != null) {
            this.handler.post(new ConnectFailedNotifier(this, this.listener));
        }
    }

    final void onDisconnected(String reason) {
        setState(State.Closed);
        if (this.listener != null) {
            this.handler.post(new DisconnectedNotifier(this, this.listener, reason));
        }
    }

    final void onReconnecting() {
        setState(State.Reconnecting);
        if (this.listener != null) {
            this.handler.post(new ReconnectingNotifier(this, this.listener));
        }
    }

    final void onReconnectError(String reason) {
        setState(State.Closed);
        if (this.listener != null) {
            this.handler.post(new ReconnectErrorNotifier(this, this.listener, reason));
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return this.listener;
    }

    final void setState(State state) {
        this.state = state;

        // 维持心跳
        if (this.state == State.Connected) {
            this.handler.postDelayed(this.heartbeatTask, 30 * 1000);
        } else {
            this.handler.removeCallbacks(this.heartbeatTask);
        }
    }

    public State getState() {
        return this.state;
    }

    /**
     * Every method is invoked on the main thread via the handler. onForceLogout follows a
     * forced-logout notify after the client has already disconnected.
     */
    public interface Listener {
        // 连接已建立
        void onConnected(SocketIOClient client);

        // 重新连接中
        void onReconnecting(SocketIOClient client);

        // 重新连接错误
        void onReconnectError(SocketIOClient client, String reason);

        // 连接失败
        void onConnectFailed(SocketIOClient client);

        // 连接断开
        void onDisconnected(SocketIOClient client, String reason);

        void onForceLogout(SocketIOClient client);

        // 收到通知
        void onReceiveNotify(SocketIOClient client, BaseSocketNotify notify);
    }

    public interface SocketClientCallback<T> {
        void onSuccess(SocketIOClient client, T result);

        void onFailure(SocketIOClient client, int code, String message);
    }

    /**
     * NotConnected and Closed are the only states from which connect starts a connection.
     */
    public enum State {
        NotConnected, // 初始状态
        Closed, // 关闭
        Connecting, // 建立连接中
        Connected, // 已建立连接
        Reconnecting, // 重新连接中
    }
}
