/*
 * Main-thread task telling the listener captured when SocketIOClient.onReconnecting posted it that
 * a reconnect is in progress.
 */
package com.taldelor.live.core.socketIO;

final class ReconnectingNotifier implements Runnable {
    private SocketIOClient.Listener listener;
    private SocketIOClient client;

    ReconnectingNotifier(SocketIOClient client, SocketIOClient.Listener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onReconnecting(this.client);
    }
}
