/*
 * Describes one line of an order: its uuid, the product id and name, an image, a buy count, the
 * paid money and a list of OrderAttribute entries.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.util.List;

public class OrderDetail {
	/**
	 * This is a double, so fractional quantities can be stored. Compare it with care because of
	 * floating-point rounding.
	 */
	private double buyNum;
	private String img;
	/**
	 * Money held as a double picks up binary rounding; for example, 0.1 + 0.2 gives
	 * 0.30000000000000004. Sums of payMoney may therefore need rounding before display.
	 */
	private double payMoney;
	private String productName;
	private String productUuid;
	/**
	 * The list is returned by reference and stays null until set.
	 */
	private List<OrderAttribute> specList;
	private String uuid;

	public double getBuyNum() {
		return buyNum;
	}

	public String getImg() {
		return img;
	}

	public double getPayMoney() {
		return payMoney;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductUuid() {
		return productUuid;
	}

	public List<OrderAttribute> getSpecList() {
		return specList;
	}

	public String getUuid() {
		return uuid;
	}

	public void setBuyNum(double buyNum) {
		this.buyNum = buyNum;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductUuid(String productUuid) {
		this.productUuid = productUuid;
	}

	public void setSpecList(List<OrderAttribute> specList) {
		this.specList = specList;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
