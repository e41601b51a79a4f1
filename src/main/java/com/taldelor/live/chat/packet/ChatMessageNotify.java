/*
 * Server-pushed chat message with packet type 2002. decodeData fills the sender id, sender name,
 * message type, text and extra fields from the packet's JSON, and the getters expose them. The
 * setters let a caller build or change a notify by hand.
 */
package com.taldelor.live.chat.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;

import org.json.JSONObject;

public class ChatMessageNotify extends BaseSocketNotify {

    private String sendId;
    private String sendName;
    private int type;
    private String text;
    private String extra;

    public ChatMessageNotify() {
        super(2002);
    }

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    
    public void setText(String text) {
        this.text = text;
    }
    public String getText() {
        return text;
    }
    
    public void setExtra(String extra) {
        this.extra = extra;
    }
    public String getExtra() {
        return extra;
    }
    
    public void setSendId(String sendId) {
        this.sendId = sendId;
    }
    public String getSendId() {
        return sendId;
    }
    
    public void setSendName(String sendName) {
        this.sendName = sendName;
    }
    
    /**
     * Unlike ChatCountAck, this does not call super.decodeData, so it reads only the fields below.
     * optString turns a missing key into an empty string and optInt turns it into 0, so no field
     * is left null after decoding.
     */
    @Override
    protected void decodeData(JSONObject obj) {
        sendId = obj.optString("sendId");
        sendName = obj.optString("sendName");
        type = obj.optInt("type");
        text = obj.optString("text");
        extra = obj.optString("extra");
    }

    public String getSendName() {
        return sendName;
    }

}
