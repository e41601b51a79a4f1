package com.taldelor.live.core.socketIO;

import io.socket.emitter.Emitter;

/**
 * Socket "disconnect" event; the first argument is the reason.
 */
final class DisconnectListener implements Emitter.Listener {
    private SocketIOClient client;

    DisconnectListener(SocketIOClient client) {
        this.client = client;
    }

    @Override
    public final void call(Object... args) {
        this.client.onDisconnected(args.length > 0 ? String.valueOf(args[0]) : null);
    }
}
