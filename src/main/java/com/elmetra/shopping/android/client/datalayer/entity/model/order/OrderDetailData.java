/*
 * Holds one order's details: buyer contact and address, store, delivery fields, amounts, states,
 * and a list of per-item OrderDetailList lines. Each getter returns its field unchanged and each
 * setter overwrites it, with no validation or derived values.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.order;

import java.util.ArrayList;

public class OrderDetailData {
	private String address;
	/**
	 * Primitive double, so an unset balance reads as 0.0, not null; the same holds for affixation
	 * and payMoney.
	 */
	private double accountBalance;//账户余额
	private double affixation;
	/**
	 * Kept as a String, as are commentState and state, so callers handle these as text rather than
	 * numbers.
	 */
	private String canAfterSale;
	private String commentState;//点评状态
	/**
	 * Declared as ArrayList rather than List, so setDetailList accepts only that concrete type;
	 * the getter returns the stored reference, so changes made through it change this object's
	 * list.
	 */
	private ArrayList<OrderDetailList> detailList;//订单详情数组
	/**
	 * logicNo and logisCompany are the same two fields that OrderDetailDeliveryOrder carries.
	 */
	private String logicNo;
	private String logisCompany;
	private String mobile;
	private String name;
	/**
	 * orderId and uuid are separate String fields; nothing here links or checks them against each
	 * other.
	 */
	private String orderId;
	/**
	 * Order time stays a raw String; no parsing or formatting is done here.
	 */
	private String orderTime;
	private double payMoney;//金额
	private String qq;
	private String state;//订单状态
	private String storeName;//商店名
	private String storeUuid;
	private String uuid;
	

	public double getAccountBalance() {
		return accountBalance;
	}
	public String getAddress() {
		return address;
	}
	public double getAffixation() {
		return affixation;
	}
	public String getCanAfterSale() {
		return canAfterSale;
	}
	public String getCommentState() {
		return commentState;
	}
	public ArrayList<OrderDetailList> getDetailList() {
		return detailList;
	}
	public String getLogicNo() {
		return logicNo;
	}
	public String getLogisCompany() {
		return logisCompany;
	}
	public String getMobile() {
		return mobile;
	}
	public String getName() {
		return name;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public double getPayMoney() {
		return payMoney;
	}
	public String getQq() {
		return qq;
	}
	public String getState() {
		return state;
	}
	public String getStoreName() {
		return storeName;
	}
	public String getStoreUuid() {
		return storeUuid;
	}
	public String getUuid() {
		return uuid;
	}
	
	public void setAccountBalance(double accountBalance) {
		this.accountBalance = accountBalance;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAffixation(double affixation) {
		this.affixation = affixation;
	}
	public void setCanAfterSale(String canAfterSale) {
		this.canAfterSale = canAfterSale;
	}
	public void setCommentState(String commentState) {
		this.commentState = commentState;
	}
	public void setDetailList(ArrayList<OrderDetailList> detailList) {
		this.detailList = detailList;
	}
	public void setLogicNo(String logicNo) {
		this.logicNo = logicNo;
	}
	public void setLogisCompany(String logisCompany) {
		this.logisCompany = logisCompany;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public void setStoreUuid(String storeUuid) {
		this.storeUuid = storeUuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
