/*
 * Carries two lists, products as CollectPfm and stores as StoreListData, each with its own int
 * total, plus a timestemp string, on top of BaseEntity.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.collect;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.CollectPfm;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreListData;

import java.util.List;

public class StoreAndProduct extends BaseEntity {

	/**
	 * Set independently of products, so it need not equal products.size(); an unset total reads as
	 * 0 while an unset list reads as null.
	 */
	private int productTotal;
	private String timestemp;
	private int storeTotal;
	private List<CollectPfm> products;
	private List<StoreListData> stores;

	public int getProductTotal() {
		return productTotal;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show in this object.
	 */
	public List<CollectPfm> getProducts() {
		return products;
	}

	public int getStoreTotal() {
		return storeTotal;
	}

	public List<StoreListData> getStores() {
		return stores;
	}

	public String getTimestemp() {
		return timestemp;
	}

	public void setProductTotal(int productTotal) {
		this.productTotal = productTotal;
	}

	public void setProducts(List<CollectPfm> products) {
		this.products = products;
	}

	public void setStoreTotal(int storeTotal) {
		this.storeTotal = storeTotal;
	}

	public void setStores(List<StoreListData> stores) {
		this.stores = stores;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}
}
