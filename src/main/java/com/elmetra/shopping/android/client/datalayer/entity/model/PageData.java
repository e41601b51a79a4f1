/*
 * Carries paging counters (current page, page size, item total and page total), each set and read
 * on its own.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

public class PageData {
	private int nowPage;
	private int pageShow;
	private int totalNum;
	/**
	 * totalPage is stored as given, not computed from totalNum and pageShow, so nothing here keeps
	 * the two in step.
	 */
	private int totalPage;

	public int getNowPage() {
		return nowPage;
	}

	public int getPageShow() {
		return pageShow;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setNowPage(int nowPage) {
		this.nowPage = nowPage;
	}

	public void setPageShow(int pageShow) {
		this.pageShow = pageShow;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

}
