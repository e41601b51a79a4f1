/*
 * One line item of an order detail: product identity, image, price, quantity, spec attributes and
 * several after-sale and state flags. Accessors store and return values as given, without defaults
 * or checks.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.order;

import com.elmetra.shopping.android.client.datalayer.entity.model.OrderAttribute;

import java.util.List;

public class OrderDetailList {

	private int afterSaleNum;
	/**
	 * Boxed Double, so it is null until set; unboxing an unset price to double throws
	 * NullPointerException.
	 */
	private Double basePrice;
	private int buyNum;
	private String img;
	/**
	 * isApply is a String while isBackGoods, newState and receive are ints, so these flag-like
	 * fields are read in different ways; unset ints read as 0.
	 */
	private String isApply;
	private int isBackGoods;
	private int newState;
	private String productName;
	private String productUuid;
	private int receive;
	/**
	 * Each OrderAttribute is a spec entry for this item; the list is null until set rather than
	 * empty.
	 */
	private List<OrderAttribute> specList;
	/**
	 * state is a String alongside the int newState; both are stored independently with no mapping
	 * between them.
	 */
	private String state;
	private String uuid;
	
	public int getAfterSaleNum() {
		return afterSaleNum;
	}
	public Double getBasePrice() {
		return basePrice;
	}
	public int getBuyNum() {
		return buyNum;
	}
	public String getImg() {
		return img;
	}
	public String getIsApply() {
		return isApply;
	}
	public int getIsBackGoods() {
		return isBackGoods;
	}
	public int getNewState() {
		return newState;
	}
	public String getProductName() {
		return productName;
	}
	public String getProductUuid() {
		return productUuid;
	}
	public int getReceive() {
		return receive;
	}
	public List<OrderAttribute> getSpecList() {
		return specList;
	}
	public String getState() {
		return state;
	}
	public String getUuid() {
		return uuid;
	}
	
	public void setAfterSaleNum(int afterSaleNum) {
		this.afterSaleNum = afterSaleNum;
	}
	public void setBasePrice(Double basePrice) {
		this.basePrice = basePrice;
	}
	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setIsApply(String isApply) {
		this.isApply = isApply;
	}
	public void setIsBackGoods(int isBackGoods) {
		this.isBackGoods = isBackGoods;
	}
	public void setNewState(int newState) {
		this.newState = newState;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setProductUuid(String productUuid) {
		this.productUuid = productUuid;
	}
	public void setReceive(int receive) {
		this.receive = receive;
	}
	public void setSpecList(List<OrderAttribute> specList) {
		this.specList = specList;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
