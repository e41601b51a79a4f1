package com.taldelor.live.core.socketIO;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;
import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

import org.json.JSONObject;

/**
 * Turns the ack text of an emitted packet into the packet's ack class. Runs on the main thread;
 * code 200 goes to onSuccess, any other code to onFailure with the ack's "message".
 */
final class EmitAckHandler<T extends BaseSocketACK> implements SocketIOClient.SocketClientCallback<String> {
    private SocketIOClient.SocketClientCallback<T> callback;
    private BaseSocketReq<T> packet;

    EmitAckHandler(SocketIOClient client, SocketIOClient.SocketClientCallback<T> callback, BaseSocketReq<T> packet) {
        this.callback = callback;
        this.packet = packet;
    }

    @Override
    public final void onSuccess(SocketIOClient client, String json) {
        JSONObject root;
        T ack;
        try {
            root = new JSONObject(json);
            ack = this.packet.getAckClass().newInstance();
            ack.decodePacket(root);
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onFailure(client, SocketIOClient.EXCEPTION, "exception occurred. " + e.getMessage());
            return;
        }

        if (ack.getCode() == SocketIOClient.OK) {
            this.callback.onSuccess(client, ack);
        } else {
            this.callback.onFailure(client, ack.getCode(), root.optString("message"));
        }
    }

    @Override
    public final void onFailure(SocketIOClient client, int code, String message) {
        this.callback.onFailure(client, code, message);
    }
}
