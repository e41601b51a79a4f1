/*
 * Acknowledgement packet with type code 2003 that reads an integer count from the received JSON
 * after the base class has decoded its own part.
 */
package com.taldelor.live.chat.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;

import org.json.JSONObject;

public class ChatCountAck extends BaseSocketACK {

    private int count;

    public ChatCountAck() {
        super(2003);
    }

    public int getCount() {
        return count;
    }

    @Override
    protected void decodeData(JSONObject obj) {
        super.decodeData(obj);
        // optInt gives 0 when "count" is missing or not a number.
        count = obj.optInt("count");
    }
}
