/*
 * Main-thread task that hands one decoded notify to the listener captured when MessageEventHandler
 * posted it. It is used for every notify except a forced logout.
 */
package com.taldelor.live.core.socketIO;

import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;

final class ReceiveNotifyNotifier implements Runnable {
    private SocketIOClient.Listener listener;
    private BaseSocketNotify notify;
    private SocketIOClient client;

    ReceiveNotifyNotifier(SocketIOClient client, SocketIOClient.Listener listener, BaseSocketNotify notify) {
        this.client = client;
        this.listener = listener;
        this.notify = notify;
    }

    @Override
    public final void run() {
        this.listener.onReceiveNotify(this.client, this.notify);
    }
}
