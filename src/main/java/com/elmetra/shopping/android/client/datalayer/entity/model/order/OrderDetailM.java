/*
 * A reduced order summary holding store name, order id and time, amount, affixation, and the order
 * and comment states, with plain accessors.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.order;

public class OrderDetailM {

	/**
	 * Both amounts here are boxed Doubles, unlike the primitive doubles in OrderDetailData, so
	 * each is null until set and must be checked before unboxing to avoid a NullPointerException.
	 */
	private Double affixation;
	private String commentState;
	private String orderId;
	private String orderTime;
	private Double payMoney;
	private String state;
	private String storeName;
	
	public Double getAffixation() {
		return affixation;
	}
	public String getCommentState() {
		return commentState;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public Double getPayMoney() {
		return payMoney;
	}
	public String getState() {
		return state;
	}
	public String getStoreName() {
		return storeName;
	}
	
	public void setAffixation(Double affixation) {
		this.affixation = affixation;
	}
	public void setCommentState(String commentState) {
		this.commentState = commentState;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public void setPayMoney(Double payMoney) {
		this.payMoney = payMoney;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
}
