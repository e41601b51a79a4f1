package com.taldelor.live.core.socketIO;

import io.socket.emitter.Emitter;

/**
 * Socket "connect_timeout" event; the first argument is the timeout that passed.
 */
final class ConnectTimeoutListener implements Emitter.Listener {
    private SocketIOClient client;

    ConnectTimeoutListener(SocketIOClient client) {
        this.client = client;
    }

    @Override
    public final void call(Object... args) {
        this.client.onConnectFailed(SocketIOClient.CONNECT_TIMEOUT, args.length > 0 ? String.valueOf(args[0]) : null);
    }
}
