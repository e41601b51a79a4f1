/*
 * Envelope that extends BaseEntity with one OrderReasonData payload and a numeric timestemp.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.orderreason;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class OrderReasonModel extends BaseEntity {

	/**
	 * Null until set, so callers check it before reading reasons or prices.
	 */
	private OrderReasonData data;	
	private double timestemp;
	
	public OrderReasonData getData() {
		return data;
	}
	public double getTimestemp() {
		return timestemp;
	}

	public void setData(OrderReasonData data) {
		this.data = data;
	}
	public void setTimestemp(double timestemp) {
		this.timestemp = timestemp;
	}
}
