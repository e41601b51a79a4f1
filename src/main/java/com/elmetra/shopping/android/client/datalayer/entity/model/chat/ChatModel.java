/*
 * Wraps one ChatData together with a badge and a timestemp string on top of BaseEntity; data stays
 * null until setData is called, so readers must check it.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.chat;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class ChatModel extends BaseEntity {

	private String badge;
	private ChatData data;
	private String timestemp;

	public String getBadge() {
		return badge;
	}

	public ChatData getData() {
		return data;
	}

	public String getTimestemp() {
		return timestemp;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public void setData(ChatData data) {
		this.data = data;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}
}
