/*
 * Profile data for the personal centre, on top of BaseEntity. Only nickName and sex have setters,
 * so those two can change locally while every other field can only be read. The login, allowLive
 * and badge fields are ints defaulting to 0, while accountBalance and integral are held as
 * strings.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * 个人中心的用户资料
 */
public class UserInforDetail extends BaseEntity {

	private String customerUuid;
	private String nickName;
	private String imgUrl;
	private String sex;
	private int login;
	private int allowLive;
	private int badge;
	private String accountBalance;
	private String integral;

	public String getCustomerUuid() {
		return customerUuid;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getLogin() {
		return login;
	}

	public int getAllowLive() {
		return allowLive;
	}

	public int getBadge() {
		return badge;
	}

	public String getAccountBalance() {
		return accountBalance;
	}

	public String getIntegral() {
		return integral;
	}
}
