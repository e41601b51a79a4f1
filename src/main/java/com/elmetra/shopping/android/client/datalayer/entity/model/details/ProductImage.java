/*
 * Holds the main image string of a product, read-only through getMainImage.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.details;

import java.io.Serializable;

/**
 * 商品的主图
 */
public class ProductImage implements Serializable {

	private String mainImage;

	public String getMainImage() {
		return mainImage;
	}
}
