/*
 * Holds six boolean flags, each with an is-getter and a setter and no other logic. All start
 * false, so an object that was never filled in reports every flag as off.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

public class OrderStoreButton {
	private boolean cancelButton;
	private boolean editPriceButton;
	private boolean getBySelfButtoon;
	/**
	 * The accessors keep this exact spelling, isGetBySelfButtoon and setGetBySelfButtoon, so any
	 * code that looks up properties by name must use it too.
	 */
	private boolean goSendGoodsButton;
	private boolean prepareGoodsButton;
	private boolean vilidateButton;

	/**
	 * The getters use the is prefix, which is the JavaBeans accessor form for a primitive boolean.
	 */
	public boolean isCancelButton() {
		return cancelButton;
	}

	public boolean isEditPriceButton() {
		return editPriceButton;
	}

	public boolean isGetBySelfButtoon() {
		return getBySelfButtoon;
	}

	public boolean isGoSendGoodsButton() {
		return goSendGoodsButton;
	}

	public boolean isPrepareGoodsButton() {
		return prepareGoodsButton;
	}

	public boolean isVilidateButton() {
		return vilidateButton;
	}

	public void setCancelButton(boolean cancelButton) {
		this.cancelButton = cancelButton;
	}

	public void setEditPriceButton(boolean editPriceButton) {
		this.editPriceButton = editPriceButton;
	}

	public void setGetBySelfButtoon(boolean getBySelfButtoon) {
		this.getBySelfButtoon = getBySelfButtoon;
	}

	public void setGoSendGoodsButton(boolean goSendGoodsButton) {
		this.goSendGoodsButton = goSendGoodsButton;
	}

	public void setPrepareGoodsButton(boolean prepareGoodsButton) {
		this.prepareGoodsButton = prepareGoodsButton;
	}

	public void setVilidateButton(boolean vilidateButton) {
		this.vilidateButton = vilidateButton;
	}

}
