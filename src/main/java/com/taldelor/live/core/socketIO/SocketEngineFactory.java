package com.taldelor.live.core.socketIO;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Web sockets of the socket's websocket transport, on the client OkHttpCallFactory uses.
 */
final class SocketEngineFactory implements WebSocket.Factory {

    @Override
    public final WebSocket newWebSocket(Request request, WebSocketListener listener) {
        return OkHttpCallFactory.client.newWebSocket(request, listener);
    }
}
