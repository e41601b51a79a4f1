/*
 * Passes the socket's successful connection on to the SocketIOClient it was built with by calling
 * onConnected, and ignores the event's arguments.
 */
package com.taldelor.live.core.socketIO;

import io.socket.emitter.Emitter;

/**
 * Socket "connect" event.
 */
final class ConnectListener implements Emitter.Listener {
    private SocketIOClient client;

    ConnectListener(SocketIOClient client) {
        this.client = client;
    }

    @Override
    public final void call(Object... args) {
        this.client.onConnected();
    }
}
