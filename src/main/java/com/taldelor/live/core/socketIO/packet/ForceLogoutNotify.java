package com.taldelor.live.core.socketIO.packet;

import org.json.JSONObject;

/**
 * Server notice that this login was taken over; the client disconnects on receipt.
 */
public class ForceLogoutNotify extends BaseSocketNotify {

    static final int TYPE = 1002;

    public ForceLogoutNotify() {
        super(TYPE);
    }

    @Override
    protected void decodeData(JSONObject obj) {
    }
}
