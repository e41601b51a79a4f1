/*
 * Holds one value in a BaseEntity through a plain getter and setter.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class MoneyModel extends BaseEntity{
	
	/**
	 * Kept as a String, so callers must parse it before doing any arithmetic.
	 */
	private String canUseInteger;

	public String getCanUseInteger() {
		return canUseInteger;
	}

	public void setCanUseInteger(String canUseInteger) {
		this.canUseInteger = canUseInteger;
	}
	
	
	
}
