/*
 * Response entity for comment data. It holds a ConfirmGoods payload, a customer image string and
 * an untyped m value alongside the inherited error and message.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class CommentOrder extends BaseEntity {
	/**
	 * 评论数据实体
	 */

	private ConfirmGoods APIResult;
	private String customerImage;
	/**
	 * Typed as Object, so it keeps whatever value is assigned, and callers must cast it.
	 */
	private Object m;

	public ConfirmGoods getAPIResult() {
		return APIResult;
	}

	public String getCustomerImage() {
		return customerImage;
	}

	public Object getM() {
		return m;
	}

	/**
	 * The parameter shares its name with the ConfirmGoods type, and inside this method that name
	 * refers to the argument.
	 */
	public void setAPIResult(ConfirmGoods ConfirmGoods) {
		APIResult = ConfirmGoods;
	}

	public void setCustomerImage(String customerImage) {
		this.customerImage = customerImage;
	}

	public void setM(Object m) {
		this.m = m;
	}

}
