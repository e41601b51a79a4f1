/*
 * Describes one product history entry: its history and product uuids, name, picture, price, sales
 * volume, time, a collect flag and a footCheck marker.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.utils.PriceFormatter;

public class UserFoot {
	private boolean collect;
	
	private String historyUuid;
	
	
	private String price;
	private String productName;
	private String productPicPath;
	private String productUuid;
	/**
	 * salesVolume and price are kept as strings, so no numeric check happens when they are set.
	 */
	private String salesVolume;
	private String time;
	
	/**
	 * Starts at 0 on every new object; only setFootCheck changes it.
	 */
	private int footCheck = 0;//标记当前是否需要勾选

	
	public int getFootCheck() {
		return footCheck;
	}

	public String getHistoryUuid() {
		return historyUuid;
	}

	/**
	 * Formats on every read through PriceFormatter.formatPrice, while the field keeps the raw
	 * string passed to setPrice, so setPrice(getPrice()) would store an already formatted value
	 * that is formatted again on the next read.
	 */
	public String getPrice() {
		return PriceFormatter.formatPrice(price);
	}

	public String getProductName() {
		return productName;
	}

	public String getProductPicPath() {
		return productPicPath;
	}

	public String getProductUuid() {
		return productUuid;
	}

	public String getSalesVolume() {
		return salesVolume;
	}

	public String getTime() {
		return time;
	}


	public boolean isCollect() {
		return collect;
	}

	public void setCollect(boolean collect) {
		this.collect = collect;
	}

	public void setFootCheck(int footCheck) {
		this.footCheck = footCheck;
	}

	public void setHistoryUuid(String historyUuid) {
		this.historyUuid = historyUuid;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductPicPath(String productPicPath) {
		this.productPicPath = productPicPath;
	}

	public void setProductUuid(String productUuid) {
		this.productUuid = productUuid;
	}

	public void setSalesVolume(String salesVolume) {
		this.salesVolume = salesVolume;
	}

	public void setTime(String time) {
		this.time = time;
	}

	
}
