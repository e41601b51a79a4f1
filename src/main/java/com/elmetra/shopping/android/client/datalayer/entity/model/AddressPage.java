/*
 * Paging state for an address listing: the current page, the page size, the start offset, total
 * counts and the rows. Every value is stored exactly as set, and nothing checks that nowPage stays
 * within totalpage or that fromNum matches nowPage and pageShow. Those relations must hold in
 * whatever data fills this object.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.util.List;

public class AddressPage {

	private String addressUuid;

	private String customerUuid;

	/**
	 * A separate count from totlaNum, and nothing here links the two.
	 */
	private int deliveryAddressCount;

	private int fromNum;

	private int nowPage;

	private int pageShow;

	/**
	 * The rows are untyped Objects, so callers must cast each entry. A null list is kept as null.
	 */
	private List<Object> rows;

	private int totalpage;

	/**
	 * An int, so a missing value reads as 0 rather than null.
	 */
	private int totlaNum;

	public String getAddressUuid() {
		return addressUuid;
	}

	public String getCustomerUuid() {
		return customerUuid;
	}

	public int getDeliveryAddressCount() {
		return deliveryAddressCount;
	}

	public int getFromNum() {
		return fromNum;
	}

	public int getNowPage() {
		return nowPage;
	}

	public int getPageShow() {
		return pageShow;
	}

	public List<Object> getRows() {
		return rows;
	}

	public int getTotalpage() {
		return totalpage;
	}

	public int getTotlaNum() {
		return totlaNum;
	}

	public void setAddressUuid(String addressUuid) {
		this.addressUuid = addressUuid;
	}

	public void setCustomerUuid(String customerUuid) {
		this.customerUuid = customerUuid;
	}

	public void setDeliveryAddressCount(int deliveryAddressCount) {
		this.deliveryAddressCount = deliveryAddressCount;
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

	public void setRows(List<Object> rows) {
		this.rows = rows;
	}

	public void setTotalpage(int totalpage) {
		this.totalpage = totalpage;
	}

	public void setTotlaNum(int totlaNum) {
		this.totlaNum = totlaNum;
	}

}
