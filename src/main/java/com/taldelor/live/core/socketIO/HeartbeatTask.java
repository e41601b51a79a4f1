package com.taldelor.live.core.socketIO;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;
import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

/**
 * Sends a heartbeat packet (type 1000, no fields, no ack) every 30 s while the client stays
 * Connected; setState removes it for any other state.
 */
final class HeartbeatTask implements Runnable {

    private static final int HEARTBEAT = 1000;

    private SocketIOClient client;

    HeartbeatTask(SocketIOClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        if (this.client.getState() == SocketIOClient.State.Connected) {
            this.client.emitPacket(new BaseSocketReq<BaseSocketACK>(HEARTBEAT, BaseSocketACK.class), null);
            this.client.handler.postDelayed(this, 30 * 1000);
        }
    }
}
