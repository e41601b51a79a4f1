/*
 * Pairs a NewAddressAPIResult with a NewAddressM value inside a BaseEntity, each behind one
 * unchecked getter and setter.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * 用来接收并解析该用户的收货地址的各项信息。
 * 
 */
public class NewAddressRequesu extends BaseEntity {
	/**
	 * api返回结果
	 */
	private NewAddressAPIResult APIResult;
	/**
	 * Both fields start as null and stay null until their setters are called.
	 */
	private NewAddressM m;
	public NewAddressAPIResult getAPIResult() {
		return APIResult;
	}
	public NewAddressM getM() {
		return m;
	}
	public void setAPIResult(NewAddressAPIResult aPIResult) {
		APIResult = aPIResult;
	}
	public void setM(NewAddressM m) {
		this.m = m;
	}
	
	
}
