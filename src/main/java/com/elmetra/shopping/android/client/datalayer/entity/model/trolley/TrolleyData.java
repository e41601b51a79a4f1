/*
 * Pairs one StoreCart with its list of CartProductData. Unlike the parsed cart classes, both
 * fields have setters, so it can be filled field by field.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.trolley;

import java.util.List;

/**
 * 购物车里的一个店铺和它的商品
 */
public class TrolleyData {

	private StoreCart storeCart;
	private List<CartProductData> productDatas;

	public StoreCart getStoreCart() {
		return storeCart;
	}

	public void setStoreCart(StoreCart storeCart) {
		this.storeCart = storeCart;
	}

	public List<CartProductData> getProductDatas() {
		return productDatas;
	}

	public void setProductDatas(List<CartProductData> productDatas) {
		this.productDatas = productDatas;
	}
}
