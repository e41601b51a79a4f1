/*
 * Bundles the three parts of a product's details: a ProductImage, a ProductMain and a list of
 * SpecModel stock entries, each null until set.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.details;

import java.util.List;

public class ProductData {

	private ProductImage productImage;
	private ProductMain productMain;
	/**
	 * The getter returns this list itself, so callers share it with this object.
	 */
	private List<SpecModel> productStocks;

	public ProductImage getProductImage() {
		return productImage;
	}

	public ProductMain getProductMain() {
		return productMain;
	}

	public List<SpecModel> getProductStocks() {
		return productStocks;
	}

	public void setProductImage(ProductImage productImage) {
		this.productImage = productImage;
	}

	public void setProductMain(ProductMain productMain) {
		this.productMain = productMain;
	}

	public void setProductStocks(List<SpecModel> productStocks) {
		this.productStocks = productStocks;
	}
}
