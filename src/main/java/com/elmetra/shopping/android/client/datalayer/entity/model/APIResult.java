/*
 * Holds one raw response: error code, message, timestamp and a data payload kept as an unparsed
 * String. It does not extend BaseEntity, so callers must compare getError() with 0 themselves.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

public class APIResult {

	/**
	 * Any nested payload stays as plain text here and must be parsed separately by the caller.
	 */
	private String data;

	private int error;

	private String message;

	private String timestemp;

	public String getData() {
		return data;
	}

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public String getTimestemp() {
		return timestemp;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}

}
