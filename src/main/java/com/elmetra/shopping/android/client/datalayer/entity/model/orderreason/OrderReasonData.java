/*
 * Holds the data for a return request: purchase quantity, unit price, a maximum amount as text and
 * the list of return reasons.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.orderreason;

import java.util.ArrayList;

public class OrderReasonData {

	private int buyNum;//商品购买数量
	/**
	 * maxMoney is a String while onePrice is a double, so the two amounts need different handling
	 * by callers.
	 */
	private String maxMoney;
	private double onePrice;
	private ArrayList<String> reasons;//退货原因
	
	public int getBuyNum() {
		return buyNum;
	}
	public String getMaxMoney() {
		return maxMoney;
	}
	public double getOnePrice() {
		return onePrice;
	}
	public ArrayList<String> getReasons() {
		return reasons;
	}
	
	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}
	public void setMaxMoney(String maxMoney) {
		this.maxMoney = maxMoney;
	}
	public void setOnePrice(double onePrice) {
		this.onePrice = onePrice;
	}
	public void setReasons(ArrayList<String> reasons) {
		this.reasons = reasons;
	}
}
