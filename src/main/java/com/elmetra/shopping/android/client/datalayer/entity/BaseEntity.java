/*
 * Serializable base for server responses carrying an error code and a message, where an error code
 * of 0 counts as success. A new instance has error 0, so it reports success until setError stores
 * a non-zero code.
 */
package com.elmetra.shopping.android.client.datalayer.entity;

import java.io.Serializable;

/**
 * 数据实体基类
 * 
 *         {"error": "0", "message":"asdf"}
 * 
 */
public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 5003999270755642366L;

	/**
	 * Stored as given; isSuccess and empty both read only this field.
	 */
	private int error;

	private String message;

	/**
	 * Always the exact negation of isSuccess, so an error of 1 or -1 makes this return true.
	 */
	public boolean empty() {
		return !isSuccess();
	}

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return error == 0;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
