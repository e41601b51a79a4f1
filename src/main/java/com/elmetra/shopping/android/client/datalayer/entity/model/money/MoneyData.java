/*
 * One balance record. Amount, state and time are all kept as strings, so any arithmetic or date
 * handling needs parsing first.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.money;

import java.io.Serializable;

/**
 * 一条余额明细
 */
public class MoneyData implements Serializable {

	private String describe;
	private String money;
	private String state;
	private String time;

	public String getDescribe() {
		return describe;
	}

	public String getMoney() {
		return money;
	}

	public String getState() {
		return state;
	}

	public String getTime() {
		return time;
	}
}
