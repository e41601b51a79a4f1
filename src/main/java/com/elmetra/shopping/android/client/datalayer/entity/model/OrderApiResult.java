/*
 * Carries an int error, a boxed Long timestemp and an OrderWm data payload through plain
 * accessors.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

public class OrderApiResult {

	private int error;
	/**
	 * Because this is boxed, it can be null, and unboxing a null value into a long throws a
	 * NullPointerException.
	 */
	private Long timestemp;
	private OrderWm data;

	public OrderWm getData() {
		return data;
	}

	public int getError() {
		return error;
	}

	public Long getTimestemp() {
		return timestemp;
	}

	public void setData(OrderWm data) {
		this.data = data;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setTimestemp(Long timestemp) {
		this.timestemp = timestemp;
	}

}
