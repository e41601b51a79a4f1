/*
 * Holds a product's main fields: its uuid, name, category and store ids with names, a sales volume
 * and an int state, each with a plain getter and setter.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.details;

public class ProductMain {

	private String categoryName;
	private String categoryUuid;
	private String productName;
	/**
	 * Kept as a String, not a number, so any arithmetic needs parsing first.
	 */
	private String salesVolume;
	/**
	 * An int code with no checks here; an unset state reads as 0.
	 */
	private int state;
	private String storeName;
	/**
	 * Paired with storeName, but the two are set separately and nothing keeps them in step.
	 */
	private String storeUuid;
	private String uuid;

	public String getCategoryName() {
		return categoryName;
	}

	public String getCategoryUuid() {
		return categoryUuid;
	}

	public String getProductName() {
		return productName;
	}

	public String getSalesVolume() {
		return salesVolume;
	}

	public int getState() {
		return state;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getStoreUuid() {
		return storeUuid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategoryUuid(String categoryUuid) {
		this.categoryUuid = categoryUuid;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setSalesVolume(String salesVolume) {
		this.salesVolume = salesVolume;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setStoreUuid(String storeUuid) {
		this.storeUuid = storeUuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
