/*
 * Carries the customerUuid of a newly registered user, with no setter.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.io.Serializable;

/**
 * 注册成功后的用户
 */
public class CustomerModel implements Serializable {

	private String customerUuid;

	public String getCustomerUuid() {
		return customerUuid;
	}
}
