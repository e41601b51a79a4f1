/*
 * Main-thread task reporting an established connection to the listener captured when
 * SocketIOClient.onConnected posted it.
 */
package com.taldelor.live.core.socketIO;

final class ConnectedNotifier implements Runnable {
    private SocketIOClient.Listener listener;
    private SocketIOClient client;

    ConnectedNotifier(SocketIOClient client, SocketIOClient.Listener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onConnected(this.client);
    }
}
