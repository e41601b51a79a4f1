/*
 * Groups coupons into three lists, invalids, nouseds and useds, each paired with its own int
 * total, plus an int badge and a timestemp string, on top of BaseEntity.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.coupon;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class CouponDataAll extends BaseEntity {

	/**
	 * None of the three totals is computed from its list; each is stored as given, so it can
	 * differ from the list's size.
	 */
	private int usedTotal;
	private int badge;
	private int nousedTotal;
	private String timestemp;
	private int invalidTotal;

	/**
	 * Getters return these lists themselves and setters store the caller's list, so callers share
	 * one list with this object.
	 */
	private List<CouponData>  invalids;
	private List<CouponData>  nouseds;
	private List<CouponData>  useds;

	public int getBadge() {
		return badge;
	}

	public int getInvalidTotal() {
		return invalidTotal;
	}

	public List<CouponData>  getInvalids() {
		return invalids;
	}

	public int getNousedTotal() {
		return nousedTotal;
	}

	public List<CouponData>  getNouseds() {
		return nouseds;
	}

	public String getTimestemp() {
		return timestemp;
	}

	public int getUsedTotal() {
		return usedTotal;
	}

	public List<CouponData>  getUseds() {
		return useds;
	}

	public void setBadge(int badge) {
		this.badge = badge;
	}

	public void setInvalidTotal(int invalidTotal) {
		this.invalidTotal = invalidTotal;
	}

	public void setInvalids(List<CouponData>  invalids) {
		this.invalids = invalids;
	}

	public void setNousedTotal(int nousedTotal) {
		this.nousedTotal = nousedTotal;
	}

	public void setNouseds(List<CouponData>  nouseds) {
		this.nouseds = nouseds;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}

	public void setUsedTotal(int usedTotal) {
		this.usedTotal = usedTotal;
	}

	public void setUseds(List<CouponData>  useds) {
		this.useds = useds;
	}
}
