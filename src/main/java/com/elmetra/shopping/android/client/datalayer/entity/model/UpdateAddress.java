package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * 修改地址的结果，成功时 data 为 "success"
 */
public class UpdateAddress extends BaseEntity {

	/**
	 * The data field is plain text, so checking the result means comparing strings, not a boolean
	 * flag.
	 */
	private String data;

	public String getData() {
		return data;
	}
}
