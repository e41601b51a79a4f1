/*
 * Holds a data string, an int error and a long timestemp with no logic; the numeric fields read as
 * 0 until set.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

public class UpdateData {
	private String data;
	private int error;
	private long timestemp;

	public String getData() {
		return data;
	}

	public int getError() {
		return error;
	}

	public long getTimestemp() {
		return timestemp;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setTimestemp(long timestemp) {
		this.timestemp = timestemp;
	}

}
