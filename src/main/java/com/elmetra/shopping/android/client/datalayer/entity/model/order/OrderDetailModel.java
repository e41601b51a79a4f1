/*
 * Envelope that extends BaseEntity with one OrderDetailData payload and a timestemp.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.order;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class OrderDetailModel extends BaseEntity {
	private OrderDetailData data;
	/**
	 * Held as a double here, so an absent value reads as 0.0.
	 */
	private double timestemp;
	
	public OrderDetailData getData() {
		return data;
	}
	public double getTimestemp() {
		return timestemp;
	}

	public void setData(OrderDetailData data) {
		this.data = data;
	}
	public void setTimestemp(double timestemp) {
		this.timestemp = timestemp;
	}
}
