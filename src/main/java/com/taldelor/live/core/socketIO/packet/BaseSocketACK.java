package com.taldelor.live.core.socketIO.packet;

import org.json.JSONObject;

/**
 * Server answer to a BaseSocketReq. The ack is the JSON text
 * {"type": type, "index": index, "code": 200, "message": "...", "data": {...}}; only code 200
 * counts as success.
 */
public class BaseSocketACK {

    private final int type;
    private int code;

    /** An ack with no fields of its own (EmitAckHandler creates acks with newInstance). */
    public BaseSocketACK() {
        this(0);
    }

    public BaseSocketACK(int type) {
        this.type = type;
    }

    public final int getCode() {
        return code;
    }

    /**
     * Reads the envelope, then hands "data" ({} when absent) to decodeData.
     */
    public final void decodePacket(JSONObject root) {
        code = root.optInt("code");
        JSONObject obj = root.optJSONObject("data");
        decodeData(obj != null ? obj : new JSONObject());
    }

    /**
     * Acks without fields keep this empty default.
     */
    protected void decodeData(JSONObject obj) {
    }
}
