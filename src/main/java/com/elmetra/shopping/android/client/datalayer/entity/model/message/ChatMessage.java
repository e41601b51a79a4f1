/*
 * Summary of one service message: the text, a send time as a long, and an unread flag, all
 * read-only.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.message;

import java.io.Serializable;

/**
 * 消息中心的客服消息摘要
 */
public class ChatMessage implements Serializable {

	private String content;
	private long sendTime;
	private boolean unread;

	public String getContent() {
		return content;
	}

	public long getSendTime() {
		return sendTime;
	}

	public boolean isUnread() {
		return unread;
	}
}
