/*
 * Holds the fields of a login result (tokens, openid, msg, ret, and several cost and expiry
 * numbers), each behind a plain getter and setter with no processing.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class QQModelData extends BaseEntity {

	/**
	 * access_token and pay_token are kept as plain strings and returned exactly as stored.
	 */
	private String access_token;
	/**
	 * The cost and expiry fields use Double rather than double, so each stays null when never set,
	 * and unboxing one into a double would then throw NullPointerException.
	 */
	private Double authority_cost;
	private Double expires_in;
	private Double login_cost;
	private String msg;
	private String openid;
	private String pay_token;
	private String pf;
	private String pfkey;
	private Double query_authority_cost;
	/**
	 * ret is a primitive int, so unlike the Double fields it reads as 0 when never set, and a
	 * missing value cannot be told apart from 0.
	 */
	private int ret;

	public String getAccess_token() {
		return access_token;
	}

	public Double getAuthority_cost() {
		return authority_cost;
	}

	public Double getExpires_in() {
		return expires_in;
	}

	public Double getLogin_cost() {
		return login_cost;
	}

	public String getMsg() {
		return msg;
	}

	public String getOpenid() {
		return openid;
	}

	public String getPay_token() {
		return pay_token;
	}

	public String getPf() {
		return pf;
	}

	public String getPfkey() {
		return pfkey;
	}

	public Double getQuery_authority_cost() {
		return query_authority_cost;
	}

	public int getRet() {
		return ret;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setAuthority_cost(Double authority_cost) {
		this.authority_cost = authority_cost;
	}

	public void setExpires_in(Double expires_in) {
		this.expires_in = expires_in;
	}

	public void setLogin_cost(Double login_cost) {
		this.login_cost = login_cost;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setPay_token(String pay_token) {
		this.pay_token = pay_token;
	}

	public void setPf(String pf) {
		this.pf = pf;
	}

	public void setPfkey(String pfkey) {
		this.pfkey = pfkey;
	}

	public void setQuery_authority_cost(Double query_authority_cost) {
		this.query_authority_cost = query_authority_cost;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

}
