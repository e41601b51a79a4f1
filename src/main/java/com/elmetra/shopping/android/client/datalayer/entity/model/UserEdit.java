package com.elmetra.shopping.android.client.datalayer.entity.model;

/**
 * 修改资料返回的 APIResult
 */
public class UserEdit {

	private String data;
	private int error;
	private String message;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
