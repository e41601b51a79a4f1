/*
 * Adds only a timestemp String to BaseEntity; it is null until set and stored and returned
 * unchanged.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.order;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class OrderDetailreturnModel extends BaseEntity {
	private String timestemp;

	public String getTimestemp() {
		return timestemp;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}
}
