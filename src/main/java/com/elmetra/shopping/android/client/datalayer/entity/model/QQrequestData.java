/*
 * Holds a customer's uuid, level, nickname and icon picture path; QQLoginModel carries one as its
 * data field, and all four strings are set and returned unchanged.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

public class QQrequestData {
	
	
	/**
	 * customerLevel is a String, not a number, so any ordering or comparison of levels is left to
	 * the caller.
	 */
	private String customerLevel;
	private String customerUuid;
	private String iconPicPath;
	private String nickName;

	public String getCustomerLevel() {
		return customerLevel;
	}

	public String getCustomerUuid() {
		return customerUuid;
	}

	public String getIconPicPath() {
		return iconPicPath;
	}

	public String getNickName() {
		return nickName;
	}

	public void setCustomerLevel(String customerLevel) {
		this.customerLevel = customerLevel;
	}

	public void setCustomerUuid(String customerUuid) {
		this.customerUuid = customerUuid;
	}

	public void setIconPicPath(String iconPicPath) {
		this.iconPicPath = iconPicPath;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	
}
