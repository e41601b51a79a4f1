/*
 * Wraps a single FindPwdData payload in a BaseEntity, with one plain getter and setter.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class FindPwdModel extends BaseEntity {
	
	private FindPwdData data;

	public FindPwdData getData() {
		return data;
	}

	public void setData(FindPwdData data) {
		this.data = data;
	}
	
}
