package com.taldelor.live.core.socketIO;

import io.socket.emitter.Emitter;

/**
 * Socket "reconnect_error" event; the first argument is the cause.
 */
final class ReconnectErrorListener implements Emitter.Listener {
    private SocketIOClient client;

    ReconnectErrorListener(SocketIOClient client) {
        this.client = client;
    }

    @Override
    public final void call(Object... args) {
        this.client.onReconnectError(args.length > 0 ? String.valueOf(args[0]) : null);
    }
}
