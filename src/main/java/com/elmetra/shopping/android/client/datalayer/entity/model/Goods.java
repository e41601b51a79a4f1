/*
 * Describes one listed product by price, name, picture path, id, sales volume and a long time
 * value. Every getter returns its field as stored, except the price getter, which formats on read.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.utils.PriceFormatter;

public class Goods {
	/**
	 * 商品价格
	 */
	private String price;
	/**
	 * 商品名称
	 */
	private String productName;
	/**
	 * 图片url
	 */
	private String productPicPath;
	/**
	 * 商品Id
	 */
	private String productUuid;
	/**
	 * 销量
	 */
	private String salesVolume;
	/**
	 * 相应时间
	 */
	private long time;

	/**
	 * The raw string is stored unchanged and passed through PriceFormatter.formatPrice on every
	 * call. So getPrice returns whatever that formatter makes of the stored text, not necessarily
	 * the text given to setPrice, and null or odd input is handled however the formatter handles
	 * it.
	 */
	public String getPrice() {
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

	public long getTime() {
		return time;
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

	public void setTime(long time) {
		this.time = time;
	}
}
