package com.taldelor.live.chat;

/**
 * Base of the results GLChatSession hands to an Ack; code 200 means success.
 */
public class Data {

	public int getCode() {
		return this.code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	private int code;
}
