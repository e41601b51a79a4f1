/*
 * Holds one stock entry: price, stock count, skuNo, uuid and a list of SpecData, with plain
 * accessors and no checks.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.details;

import java.util.List;

public class SpecModel {

	/**
	 * A binary float, so amounts such as 0.1 are not stored exactly.
	 */
	private float price;
	private String skuNo;
	/**
	 * Not checked here; an unset stock reads as 0.
	 */
	private int stock;
	private String uuid;

	private List<SpecData> specModel;

	public float getPrice() {
		return price;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public List<SpecData> getSpecModel() {
		return specModel;
	}

	public int getStock() {
		return stock;
	}

	public String getUuid() {
		return uuid;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public void setSpecModel(List<SpecData> specModel) {
		this.specModel = specModel;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
