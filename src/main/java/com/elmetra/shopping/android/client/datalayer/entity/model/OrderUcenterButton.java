/*
 * Holds fourteen boolean flags, each with an is-getter and a setter and no other logic. Every flag
 * starts false and is independent of the others: setting one never changes the rest, so any mix,
 * including all true or all false, can be held at once.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

public class OrderUcenterButton {
	private boolean afterSaleButton;
	private boolean backGoodButton;
	private boolean buyAgainButton;
	/**
	 * This flag has the same name as the one in OrderStoreButton, but the two classes are separate
	 * and nothing links their values.
	 */
	private boolean cancelButton;
	private boolean changeGoodButton;
	private boolean commentButton;
	private boolean confirmReceiveButton;
	private boolean deleteButton;
	private boolean goPayButton;
	private boolean payLastButton;
	private boolean refundButton;
	/**
	 * This is the only flag without the Button suffix, so its accessors are isRemindSending and
	 * setRemindSending. Any code that builds accessor names by adding Button would miss it.
	 */
	private boolean remindSending;
	private boolean repairGoodButton;
	private boolean showOrderButton;

	/**
	 * The getters use the is prefix, which is the JavaBeans accessor form for a primitive boolean,
	 * and each simply returns its field.
	 */
	public boolean isAfterSaleButton() {
		return afterSaleButton;
	}

	public boolean isBackGoodButton() {
		return backGoodButton;
	}

	public boolean isBuyAgainButton() {
		return buyAgainButton;
	}

	public boolean isCancelButton() {
		return cancelButton;
	}

	public boolean isChangeGoodButton() {
		return changeGoodButton;
	}

	public boolean isCommentButton() {
		return commentButton;
	}

	public boolean isConfirmReceiveButton() {
		return confirmReceiveButton;
	}

	public boolean isDeleteButton() {
		return deleteButton;
	}

	public boolean isGoPayButton() {
		return goPayButton;
	}

	public boolean isPayLastButton() {
		return payLastButton;
	}

	public boolean isRefundButton() {
		return refundButton;
	}

	public boolean isRemindSending() {
		return remindSending;
	}

	public boolean isRepairGoodButton() {
		return repairGoodButton;
	}

	public boolean isShowOrderButton() {
		return showOrderButton;
	}

	/**
	 * Each setter only assigns its own field. No setter clears or sets any other flag, even where
	 * two flags might seem to exclude each other.
	 */
	public void setAfterSaleButton(boolean afterSaleButton) {
		this.afterSaleButton = afterSaleButton;
	}

	public void setBackGoodButton(boolean backGoodButton) {
		this.backGoodButton = backGoodButton;
	}

	public void setBuyAgainButton(boolean buyAgainButton) {
		this.buyAgainButton = buyAgainButton;
	}

	public void setCancelButton(boolean cancelButton) {
		this.cancelButton = cancelButton;
	}

	public void setChangeGoodButton(boolean changeGoodButton) {
		this.changeGoodButton = changeGoodButton;
	}

	public void setCommentButton(boolean commentButton) {
		this.commentButton = commentButton;
	}

	public void setConfirmReceiveButton(boolean confirmReceiveButton) {
		this.confirmReceiveButton = confirmReceiveButton;
	}

	public void setDeleteButton(boolean deleteButton) {
		this.deleteButton = deleteButton;
	}

	public void setGoPayButton(boolean goPayButton) {
		this.goPayButton = goPayButton;
	}

	public void setPayLastButton(boolean payLastButton) {
		this.payLastButton = payLastButton;
	}

	public void setRefundButton(boolean refundButton) {
		this.refundButton = refundButton;
	}

	public void setRemindSending(boolean remindSending) {
		this.remindSending = remindSending;
	}

	public void setRepairGoodButton(boolean repairGoodButton) {
		this.repairGoodButton = repairGoodButton;
	}

	public void setShowOrderButton(boolean showOrderButton) {
		this.showOrderButton = showOrderButton;
	}

}
