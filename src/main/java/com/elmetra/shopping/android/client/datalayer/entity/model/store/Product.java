/*
 * Minimal product entry holding only a picture path; StoreListData keeps a list of these.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.store;

public class Product {
	private String productPicPath;

	public String getProductPicPath() {
		return productPicPath;
	}

	public void setProductPicPath(String productPicPath) {
		this.productPicPath = productPicPath;
	}

}
