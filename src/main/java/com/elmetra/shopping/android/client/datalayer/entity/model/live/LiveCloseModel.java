/*
 * Extends BaseEntity with two strings, timestemp and badge, stored and returned as given; nothing
 * here parses them into a time or a number.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.live;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class LiveCloseModel extends BaseEntity {

	private String timestemp;
	private String badge;

	public String getBadge() {
		return badge;
	}

	public String getTimestemp() {
		return timestemp;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}
}
