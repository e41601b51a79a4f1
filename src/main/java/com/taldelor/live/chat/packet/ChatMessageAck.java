package com.taldelor.live.chat.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;

/**
 * Answer to a ChatMessageRequest; only the code.
 */
public class ChatMessageAck extends BaseSocketACK {

    public ChatMessageAck() {
        super(2001);
    }
}
