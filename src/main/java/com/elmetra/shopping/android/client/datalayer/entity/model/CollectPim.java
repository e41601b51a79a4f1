/*
 * Wraps one CollectImgUrl, which holds the product image of a favourite entry.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

public class CollectPim {
	private CollectImgUrl productImage;
	
	public CollectImgUrl getProductImage() {
		return productImage;
	}
	public void setProductImage(CollectImgUrl productImage) {
		this.productImage = productImage;
	}

}
