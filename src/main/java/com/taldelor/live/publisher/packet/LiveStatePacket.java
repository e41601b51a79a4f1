/*
 * A socket request whose acknowledgement decodes as a plain BaseSocketACK. The caller sets status
 * and type before sending, and encoding copies them into the packet's data object.
 */
package com.taldelor.live.publisher.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;
import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live status report of the anchor to the status server: {status, type}.
 */
public class LiveStatePacket extends BaseSocketReq<BaseSocketACK> {
    public int status;
    public int type;

    public LiveStatePacket() {
        super(2010, BaseSocketACK.class);
    }

    @Override
    protected JSONObject encodeData() throws JSONException {
        // Writes into the object returned by getData and returns that same object, so encoding
        // again overwrites the two keys.
        getData().put("status", status);
        getData().put("type", type);
        return getData();
    }
}
