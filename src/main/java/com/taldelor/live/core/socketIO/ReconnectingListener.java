/*
 * Forwards each socket "reconnecting" event to the client's onReconnecting and ignores whatever
 * arguments the event carries.
 */
package com.taldelor.live.core.socketIO;

import io.socket.emitter.Emitter;

/**
 * Socket "reconnecting" event.
 */
final class ReconnectingListener implements Emitter.Listener {
    private SocketIOClient client;

    ReconnectingListener(SocketIOClient client) {
        this.client = client;
    }

    @Override
    public final void call(Object... args) {
        this.client.onReconnecting();
    }
}
