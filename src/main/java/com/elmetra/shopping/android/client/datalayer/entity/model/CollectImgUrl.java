/*
 * Holds the main image of one collected product, read through getMainImage only.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.io.Serializable;

/**
 * 收藏商品的主图
 */
public class CollectImgUrl implements Serializable {

	private String mainImage;

	public String getMainImage() {
		return mainImage;
	}
}
