/*
 * Describes one order in a list: its uuid and orderId, the store name, two state strings, a count,
 * money values held as doubles and the OrderDetail lines it contains.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.util.List;

public class OrderRows {
	// 订单状态列表model
	private double affixation;
	private String commentState;
	/**
	 * count is stored on its own, and nothing here keeps it equal to the size of detailList.
	 */
	private int count;
	/**
	 * The list is returned by reference and stays null until set.
	 */
	private List<OrderDetail> detailList;
	private String orderId;
	/**
	 * A double like OrderDetail's payMoney. Nothing here checks that it equals the sum of the
	 * detail lines.
	 */
	private double payMoney;
	/**
	 * state and commentState are free strings; this class does not limit them to fixed values.
	 */
	private String state;
	private String storeName;
	private String uuid;

	public double getAffixation() {
		return affixation;
	}

	public String getCommentState() {
		return commentState;
	}

	public int getCount() {
		return count;
	}

	public List<OrderDetail> getDetailList() {
		return detailList;
	}

	public String getOrderId() {
		return orderId;
	}

	public double getPayMoney() {
		return payMoney;
	}

	public String getState() {
		return state;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getUuid() {
		return uuid;
	}

	public void setAffixation(double affixation) {
		this.affixation = affixation;
	}

	public void setCommentState(String commentState) {
		this.commentState = commentState;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDetailList(List<OrderDetail> detailList) {
		this.detailList = detailList;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
