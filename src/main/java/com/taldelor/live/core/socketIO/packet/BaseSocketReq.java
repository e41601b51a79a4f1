package com.taldelor.live.core.socketIO.packet;

import android.util.Base64;

import com.taldelor.live.chat.util.CodecUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outgoing "msg" packet. On the wire it is Base64 (no line breaks) of the UTF-8 JSON
 * {"type": type, "index": index, "data": {...}}; the server answers with an ackClass packet.
 */
public class BaseSocketReq<T extends BaseSocketACK> {

    private final int type;
    private final Class<T> ackClass;
    private final JSONObject data = new JSONObject();

    /**
     * Set by SocketIOClient.emitPacket for packets sent with a callback, otherwise 0.
     */
    private int index;

    public BaseSocketReq(int type, Class<T> ackClass) {
        this.type = type;
        this.ackClass = ackClass;
    }

    public final Class<T> getAckClass() {
        return ackClass;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final JSONObject getData() {
        return data;
    }

    /**
     * Subclasses put their fields into getData() and return it. Packets without fields send {}.
     */
    protected JSONObject encodeData() throws JSONException {
        return getData();
    }

    public final String encodePacket() {
        try {
            JSONObject root = new JSONObject();
            root.put("type", type);
            root.put("index", index);
            root.put("data", encodeData());
            return Base64.encodeToString(CodecUtils.toUtf8Bytes(root.toString()), Base64.NO_WRAP);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
