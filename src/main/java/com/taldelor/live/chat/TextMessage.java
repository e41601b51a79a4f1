package com.taldelor.live.chat;

/**
 * Plain text chat message.
 */
public class TextMessage extends Message {

	@Override
	public int getMessageType() {
		return TEXT;
	}
}
