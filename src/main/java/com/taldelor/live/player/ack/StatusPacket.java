package com.taldelor.live.player.ack;

import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

/**
 * Asks the socket server whether the room is live; answered by a StatusAck. No fields.
 */
public class StatusPacket extends BaseSocketReq<StatusAck> {

    public StatusPacket() {
        super(2009, StatusAck.class);
    }
}
