package com.taldelor.live.core.socketIO.packet;

import org.json.JSONObject;

/**
 * Packet pushed by the server in a "msg" event: Base64 of the JSON {"type": type, "data": {...}}.
 */
public abstract class BaseSocketNotify {

    private final int type;

    public BaseSocketNotify(int type) {
        this.type = type;
    }

    /**
     * obj is the packet's "data" object, {} when the packet has none.
     */
    protected abstract void decodeData(JSONObject obj);
}
