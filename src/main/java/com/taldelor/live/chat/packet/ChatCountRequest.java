package com.taldelor.live.chat.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

/**
 * Asks how many members the chat room has; answered by a ChatCountAck. No fields.
 */
public class ChatCountRequest extends BaseSocketReq<ChatCountAck> {

    public ChatCountRequest() {
        super(2003, ChatCountAck.class);
    }
}
