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

	public void setAfterSaleUuid(String afterSaleUuid) {
		this.afterSaleUuid = afterSaleUuid;
	}

	public String getAfterServiceNo() {
		return afterServiceNo;
	}

	public void setAfterServiceNo(String afterServiceNo) {
		this.afterServiceNo = afterServiceNo;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getIsApply() {
		return isApply;
	}

	public void setIsApply(int isApply) {
		this.isApply = isApply;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getStateStr() {
		return stateStr;
	}

	public void setStateStr(String stateStr) {
		this.stateStr = stateStr;
	}
}
