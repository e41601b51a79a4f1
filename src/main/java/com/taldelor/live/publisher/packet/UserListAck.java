package com.taldelor.live.publisher.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer to UserListPacket: the total user count and the page of users as sent.
 */
public class UserListAck extends BaseSocketACK {
    private int total;
    private JSONArray users;

    public UserListAck() {
        super(2011);
    }

    public int getTotal() {
        return total;
    }

    public JSONArray getUsers() {
        return users;
    }

    @Override
    protected void decodeData(JSONObject obj) {
        total = obj.optInt("total");
        users = obj.optJSONArray("users");
    }
}
