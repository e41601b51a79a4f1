/*
 * Paging values for the favourites list: start offset, current page, page size, total count and
 * untyped rows. Values are stored as set, with no range checks.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

public class CollectPage {
    private int fromNum;
    private int nowPage;
    private int pageShow;
    /**
     * A plain Object, so its structure is whatever was assigned, and callers must cast it.
     */
    private Object rows;
    /**
     * An int, so a missing total reads as 0.
     */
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
	public Object getRows() {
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
	public void setRows(Object rows) {
		this.rows = rows;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

}
