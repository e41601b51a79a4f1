/*
 * Carries the two delivery fields, logicNo and logisCompany, as Strings that are null until set
 * and returned unchanged.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.order;

public class OrderDetailDeliveryOrder {

	private String logicNo;
	private String logisCompany;
	
	public String getLogicNo() {
		return logicNo;
	}
	public String getLogisCompany() {
		return logisCompany;
	}
	
	public void setLogicNo(String logicNo) {
		this.logicNo = logicNo;
	}
	public void setLogisCompany(String logisCompany) {
		this.logisCompany = logisCompany;
	}
}
