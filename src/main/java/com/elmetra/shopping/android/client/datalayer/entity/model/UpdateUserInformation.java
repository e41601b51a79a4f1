/*
 * Holds an APIResult and a customerInfoModel typed as Object, so any value can be stored there and
 * readers must check and cast it themselves.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class UpdateUserInformation extends BaseEntity {

	private APIResult APIResult;
	private Object customerInfoModel;

	public APIResult getAPIResult() {
		return APIResult;
	}

	public Object getCustomerInfoModel() {
		return customerInfoModel;
	}

	public void setAPIResult(APIResult aPIResult) {
		APIResult = aPIResult;
	}

	public void setCustomerInfoModel(Object customerInfoModel) {
		this.customerInfoModel = customerInfoModel;
	}

}
