/*
 * Carries a list of CouponData with a timestemp string on top of BaseEntity; datas is null until
 * set, and the getter hands back the stored list itself.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.coupon;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class CouponModel extends BaseEntity {

	private String timestemp;
	private List<CouponData> datas;

	public List<CouponData> getDatas() {
		return datas;
	}

	public String getTimestemp() {
		return timestemp;
	}

	public void setDatas(List<CouponData> datas) {
		this.datas = datas;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}
}
