/*
 * Holds one page of order rows together with its paging counters, each read and written through a
 * plain getter and setter with no checks or derived values.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.util.List;

public class OrderWm {
	private int fromNum;
	private int nowPage;
	private int pageShow;

	/**
	 * The list is stored and returned as the same reference, so changes made through getRows show
	 * up in this object.
	 */
	private List<OrderRows> rows;
	private int totalNum;

	public int getFromNum() {
		return fromNum;
	}

	public int getNowPage() {
		return nowPage;
	}

	public int getPageShow() {
		return pageShow;
	}

	public List<OrderRows> getRows() {
		return rows;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setFromNum(int fromNum) {
		this.fromNum = fromNum;
	}

	public void setNowPage(int nowPage) {
		this.nowPage = nowPage;
	}

	public void setPageShow(int pageShow) {
		this.pageShow = pageShow;
	}

	public void setRows(List<OrderRows> rows) {
		this.rows = rows;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

}
