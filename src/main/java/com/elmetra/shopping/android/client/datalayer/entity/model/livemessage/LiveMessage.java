/*
 * Extends BaseEntity with a LiveMessageData reference plus timestemp and badge strings, the same
 * pair that LiveCloseModel and LiveCreateModel carry; the accessors only read and assign the
 * fields.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.livemessage;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class LiveMessage extends BaseEntity {

	private LiveMessageData data;
	private String timestemp;
	private String badge;

	public LiveMessageData getData() {
		return data;
	}

	public String getTimestemp() {
		return timestemp;
	}

	public String getBadge() {
		return badge;
	}

	public void setData(LiveMessageData data) {
		this.data = data;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}
}
