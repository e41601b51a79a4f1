/*
 * Holds one page of orders in a BaseEntity: a list of OrderRows, a PageData, an int badge and a
 * timestemp.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class OrderListData extends BaseEntity {
	private int badge;
	private List<OrderRows> datas;
	private PageData page;
	/**
	 * This timestemp is a String, while OrderApiResult and IndexModel keep theirs as Long and
	 * long. Comparing them therefore needs parsing first.
	 */
	private String timestemp;

	public int getBadge() {
		return badge;
	}

	public List<OrderRows> getDatas() {
		return datas;
	}

	public PageData getPage() {
		return page;
	}

	public String getTimestemp() {
		return timestemp;
	}

	public void setBadge(int badge) {
		this.badge = badge;
	}

	public void setDatas(List<OrderRows> datas) {
		this.datas = datas;
	}

	public void setPage(PageData page) {
		this.page = page;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}
}
