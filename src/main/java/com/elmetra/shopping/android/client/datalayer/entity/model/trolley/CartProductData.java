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

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getAttrIds() {
		return attrIds;
	}

	public void setAttrIds(String attrIds) {
		this.attrIds = attrIds;
	}

	public String getStockUuid() {
		return stockUuid;
	}

	public void setStockUuid(String stockUuid) {
		this.stockUuid = stockUuid;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductImgUrl() {
		return productImgUrl;
	}

	public void setProductImgUrl(String productImgUrl) {
		this.productImgUrl = productImgUrl;
	}

	public List<SpecData> getAttrValues() {
		return attrValues;
	}

	public void setAttrValues(List<SpecData> attrValues) {
		this.attrValues = attrValues;
	}

	public float getBasePrice() {
		return basePrice;
	}

	public void setBasePrice(float basePrice) {
		this.basePrice = basePrice;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void toggle() {
		checked = !checked;
	}
}
