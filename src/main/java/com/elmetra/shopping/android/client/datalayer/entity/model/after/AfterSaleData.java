/*
 * One after-sale record, with uuid, service number, applyTime and desc as strings. isApply and
 * state are int codes, and stateStr is a separate state string. All are read-only.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.after;

import java.io.Serializable;

/**
 * 一条售后记录
 */
public class AfterSaleData implements Serializable {

	private String afterSaleUuid;
	private String afterServiceNo;
	private String applyTime;
	private String desc;
	private int isApply;
	private int state;
	private String stateStr;

	public String getAfterSaleUuid() {
		return afterSaleUuid;
	}

	public String getAfterServiceNo() {
		return afterServiceNo;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public String getDesc() {
		return desc;
	}

	public int getIsApply() {
		return isApply;
	}

	public int getState() {
		return state;
	}

	public String getStateStr() {
		return stateStr;
	}
}
