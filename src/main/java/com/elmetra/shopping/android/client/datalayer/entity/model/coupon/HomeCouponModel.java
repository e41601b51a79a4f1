/*
 * Holds just a list of CouponData on top of BaseEntity; the list stays null until setDatas is
 * called.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.coupon;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class HomeCouponModel extends BaseEntity {

	private List<CouponData> datas;

	public List<CouponData> getDatas() {
		return datas;
	}

	public void setDatas(List<CouponData> datas) {
		this.datas = datas;
	}
}
