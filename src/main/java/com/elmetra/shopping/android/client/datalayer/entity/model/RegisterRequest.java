/*
 * Bundles a CustomerModel under field m with two strings, resigetName and resigetNameType, in one
 * object extending BaseEntity; values are stored and returned as given.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class RegisterRequest extends BaseEntity {
	private CustomerModel m;
	/**
	 * Nothing here ties resigetNameType to the form of resigetName; the two are set separately and
	 * never checked against each other.
	 */
	private String resigetName;
	private String resigetNameType;

	public CustomerModel getM() {
		return m;
	}

	public String getResigetName() {
		return resigetName;
	}

	public String getResigetNameType() {
		return resigetNameType;
	}

	public void setM(CustomerModel m) {
		this.m = m;
	}

	public void setResigetName(String resigetName) {
		this.resigetName = resigetName;
	}

	public void setResigetNameType(String resigetNameType) {
		this.resigetNameType = resigetNameType;
	}

}
