/*
 * Outgoing chat message with request type 2001. Its replies are decoded as ChatMessageAck. Callers
 * set the receiver, type, text and extra, then encodeData writes them into the base request's data
 * object.
 */
package com.taldelor.live.chat.packet;

import com.taldelor.live.chat.util.CodecUtils;
import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The generic argument and the class passed to super tie this request to the ack type its reply is
 * decoded into.
 */
public class ChatMessageRequest extends BaseSocketReq<ChatMessageAck> {
    // 接收者id
    private String recvId;
    // 发送信息类型
    private int type;
    // 发送信息内容
    private String text;
    // 额外的信息
    private String extra;

    public ChatMessageRequest() {
        super(2001, ChatMessageAck.class);
    }

    public String getRecvId() {
        return recvId;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public void setRecvId(String recvId) {
        this.recvId = recvId;
    }
    public int getType() {
        return type;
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

    @Override
    protected JSONObject encodeData() throws JSONException {
        // recvId is left out of the JSON entirely when it is null, instead of being sent as an
        // empty value.
        if (recvId != null) {
            getData().put("recvId", recvId);
        }
        getData().put("type", type);
        // Text and extra are always present in the payload: null becomes "" through CodecUtils.
        getData().put("text", CodecUtils.nullToEmptyString(text));
        getData().put("extra", CodecUtils.nullToEmptyString(extra));
        // The fields are put into the object from getData() in place, and that same object is
        // returned.
        return getData();
    }
}
