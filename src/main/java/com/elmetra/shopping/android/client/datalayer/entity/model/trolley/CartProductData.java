/*
 * One cart item, with product and stock ids, name, image, a SpecData list, float basePrice and
 * totalPrice, and int buyNum. Nothing here recomputes totalPrice, and buyNum has no setter. The
 * checked field is the only mutable one, set directly or flipped.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.trolley;

import com.elmetra.shopping.android.client.datalayer.entity.model.details.SpecData;
import java.util.List;

/**
 * 购物车里的一件商品，checked 为选中状态
 */
public class CartProductData {

	private String productId;
	private String attrIds;
	private String stockUuid;
	private String productName;
	private String productImgUrl;
	private List<SpecData> attrValues;
	private float basePrice;
	private int buyNum;
	private float totalPrice;
	private boolean checked;

	public String getProductId() {
		return productId;
	}

	public String getAttrIds() {
		return attrIds;
	}

	public String getStockUuid() {
		return stockUuid;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductImgUrl() {
		return productImgUrl;
	}

	public List<SpecData> getAttrValues() {
		return attrValues;
	}

	public float getBasePrice() {
		return basePrice;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Inverts the selection, so true becomes false and false becomes true. StoreCart offers the
	 * same setChecked and toggle pair.
	 */
	public void toggle() {
		checked = !checked;
	}
}
