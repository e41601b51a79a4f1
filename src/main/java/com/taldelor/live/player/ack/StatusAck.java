/*
 * Socket acknowledgement built with type code 2009 that, after the base decoding, reads the
 * integer "status" field, which optInt leaves at 0 when absent.
 */
package com.taldelor.live.player.ack;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;

import org.json.JSONObject;

public class StatusAck extends BaseSocketACK {
    private int status;

    public StatusAck() {
        super(2009);
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    protected void decodeData(JSONObject data) {
        super.decodeData(data);
        this.status = data.optInt("status");
    }
}
