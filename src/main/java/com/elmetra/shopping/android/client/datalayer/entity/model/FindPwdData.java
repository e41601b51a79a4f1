/*
 * Carries the customerUuid matched to a phone number, read-only.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.io.Serializable;

/**
 * 找回密码：手机号对应的用户
 */
public class FindPwdData implements Serializable {

	private String customerUuid;

	public String getCustomerUuid() {
		return customerUuid;
	}
}
