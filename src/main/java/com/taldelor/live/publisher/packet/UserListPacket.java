package com.taldelor.live.publisher.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the status server for a page of the room's users: {start, type, limit}.
 */
public class UserListPacket extends BaseSocketReq<UserListAck> {
    public int start;
    public int type;
    public int limit;

    public UserListPacket() {
        super(2011, UserListAck.class);
    }

    @Override
    protected JSONObject encodeData() throws JSONException {
        getData().put("start", start);
        getData().put("type", type);
        getData().put("limit", limit);
        return getData();
    }
}
