/*
 * The data field is a String, so a success check has to compare text rather than a boolean.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * 设置默认地址的结果，成功时 data 为 "true"
 */
public class SetAddress extends BaseEntity {

	private String data;

	public String getData() {
		return data;
	}
}
