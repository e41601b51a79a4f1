/*
 * Holds an UploadImgData with an int error and a timestemp; unlike in UpdateData, timestemp here
 * is a String, so the two cannot be read the same way.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

public class UploadApI {
	private UploadImgData data;
	private int error;
	private String timestemp;

	public UploadImgData getData() {
		return data;
	}

	public int getError() {
		return error;
	}

	public String getTimestemp() {
		return timestemp;
	}

	public void setData(UploadImgData data) {
		this.data = data;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}

}
