package com.taldelor.live.chat;

/**
 * Result of getRoomMemberCount. The count is filled only when the code is 200.
 */
public class GetMemberCountAck extends Data {

	public int getCount() {
		return this.count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	private int count;
}
