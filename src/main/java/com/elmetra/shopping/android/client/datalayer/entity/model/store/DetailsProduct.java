/*
 * Serializable product summary for store listings, holding name, product name, picture path, id,
 * sales volume and a price string.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.store;

import com.elmetra.shopping.android.client.utils.PriceFormatter;

import java.io.Serializable;

public class DetailsProduct implements Serializable {
	private String name;
	private String price;
	private String productName;
	private String productPicPath;
	private String productUuid;
	/**
	 * Sales volume is kept as text and returned unchanged.
	 */
	private String salesVolume;

	public String getName() {
		return name;
	}

	public String getPrice() {
		// Returns the stored price after passing it through PriceFormatter.formatPrice, so the
		// value read back may differ from what setPrice stored; the unformatted text is held only
		// in the field.
		return PriceFormatter.formatPrice(price);
	}

	public String getProductName() {
		return productName;
	}

	public String getProductPicPath() {
		return productPicPath;
	}

	public String getProductUuid() {
		return productUuid;
	}

	public String getSalesVolume() {
		return salesVolume;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductPicPath(String productPicPath) {
		this.productPicPath = productPicPath;
	}

	public void setProductUuid(String productUuid) {
		this.productUuid = productUuid;
	}

	public void setSalesVolume(String salesVolume) {
		this.salesVolume = salesVolume;
	}

}
