/*
 * Main-thread task reporting a forced logout to the listener captured when MessageEventHandler
 * posted it, after the client had already disconnected.
 */
package com.taldelor.live.core.socketIO;

final class ForceLogoutNotifier implements Runnable {
    private SocketIOClient.Listener listener;
    private SocketIOClient client;

    ForceLogoutNotifier(SocketIOClient client, SocketIOClient.Listener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onForceLogout(this.client);
    }
}
