/*
 * One store entry in a store list: id, name, icon, a product total kept as text, and a list of
 * Product pictures.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.store;

import java.util.List;

public class StoreListData {

	/**
	 * The total is held as a String, not a number, and returned unchanged.
	 */
	private String productTotal;
	/**
	 * Each Product carries only a picture path; the list is null until set.
	 */
	private List<Product> products;
	private String storeIcon;
	private String storeName;
	private String storeUuid;
	
	public String getProducTotal() {
		return productTotal;
	}
	public List<Product> getProducts() {
		return products;
	}
	public String getStoreIcon() {
		return storeIcon;
	}
	public String getStoreName() {
		return storeName;
	}
	public String getStoreUuid() {
		return storeUuid;
	}
	
	public void setProducTotal(String productTotal) {
		this.productTotal = productTotal;
	}
	public void setProducts(List<Product> products) {
		this.products = products;
	}
	public void setStoreIcon(String storeIcon) {
		this.storeIcon = storeIcon;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public void setStoreUuid(String storeUuid) {
		this.storeUuid = storeUuid;
	}
}
