/*
 * Holds one coupon's values: ids, name, content, money and discount figures, start and end times
 * as longs, a scope code, category names and a collect flag. Each field has a plain getter and
 * setter with no checks; primitive fields read as 0 or false until set.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.coupon;

import java.util.List;

public class CouponData {

	private String content;
	private String couponUuid;
	/**
	 * Kept apart from the int limitMoney; setting one never updates the other, so both must be set
	 * to stay in step.
	 */
	private String limitMoneyStr;
	private boolean collect;
	public String getLimitMoneyStr() {
		return limitMoneyStr;
	}

	public void setLimitMoneyStr(String limitMoneyStr) {
		this.limitMoneyStr = limitMoneyStr;
	}

	/**
	 * Read and written only through getTime and setTime, so code going by field names sees
	 * pageTime while callers see time.
	 */
	private String pageTime;



	/**
	 * Stored as a raw long; nothing here converts it or checks that it is not before startTime.
	 */
	private long endTime;
	private int discount;
	private List<String> categoryNames;

	public List<String> getCategoryNames() {
		return categoryNames;
	}

	public void setCategoryNames(List<String> categoryNames) {
		this.categoryNames = categoryNames;
	}

	public boolean isCollect() {
		return collect;
	}

	public void setCollect(boolean collect) {
		this.collect = collect;
	}

	private String circulation;
	private int limitMoney;
	private String name;
	private int scope;
	private long startTime;

	public String getContent() {
		return content;
	}

	public String getCouponUuid() {
		return couponUuid;
	}

	public String getTime() {
		return pageTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public int getDiscount() {
		return discount;
	}

	public String getCirculation() {
		return circulation;
	}

	public int getLimitMoney() {
		return limitMoney;
	}

	public String getName() {
		return name;
	}

	public int getScope() {
		return scope;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCouponUuid(String couponUuid) {
		this.couponUuid = couponUuid;
	}

	public void setTime(String time) {
		this.pageTime = time;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public void setCirculation(String circulation) {
		this.circulation = circulation;
	}

	public void setLimitMoney(int limitMoney) {
		this.limitMoney = limitMoney;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setScope(int scope) {
		this.scope = scope;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
}
