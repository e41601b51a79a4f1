package com.taldelor.live.chat;

/**
 * Notice message of a chat room.
 */
public class NotifyMessage extends Message {

	@Override
	public int getMessageType() {
		return NOTIFY;
	}
}
