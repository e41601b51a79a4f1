/*
 * Main-thread task that passes a reconnect error reason to the listener captured when
 * SocketIOClient.onReconnectError posted it.
 */
package com.taldelor.live.core.socketIO;

final class ReconnectErrorNotifier implements Runnable {
    private SocketIOClient client;
    private SocketIOClient.Listener listener;
    private String reason;

    ReconnectErrorNotifier(SocketIOClient client, SocketIOClient.Listener listener, String reason) {
        this.client = client;
        this.listener = listener;
        this.reason = reason;
    }

    @Override
    public final void run() {
        this.listener.onReconnectError(this.client, this.reason);
    }
}
