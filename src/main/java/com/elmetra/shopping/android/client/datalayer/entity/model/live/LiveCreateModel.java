/*
 * Wraps one LiveCreateData under data, on top of BaseEntity, alongside the timestemp and badge
 * strings also found in LiveCloseModel and LiveMessage; every accessor just reads or assigns its
 * field.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.live;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class LiveCreateModel extends BaseEntity {
	private LiveCreateData data;
	private String timestemp;
	private String badge;

	public String getBadge() {
		return badge;
	}

	public LiveCreateData getData() {
		return data;
	}

	public String getTimestemp() {
		return timestemp;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public void setData(LiveCreateData data) {
		this.data = data;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}
}
