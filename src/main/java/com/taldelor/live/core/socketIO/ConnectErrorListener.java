/*
 * Forwards a socket connect error to its SocketIOClient as onConnectFailed, with code
 * CONNECT_ERROR and the text of the cause.
 */
package com.taldelor.live.core.socketIO;

import io.socket.emitter.Emitter;

/**
 * Socket "connect_error" event; the first argument is the cause.
 */
final class ConnectErrorListener implements Emitter.Listener {
    private SocketIOClient client;

    ConnectErrorListener(SocketIOClient client) {
        this.client = client;
    }

    @Override
    public final void call(Object... args) {
        // With no arguments the message passed on is null.
        this.client.onConnectFailed(SocketIOClient.CONNECT_ERROR, args.length > 0 ? String.valueOf(args[0]) : null);
    }
}
