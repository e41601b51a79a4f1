/*
 * Wraps a single UpdateData under the field APIResult; the setter assigns it without any check.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class UpdateModelData extends BaseEntity {
	private UpdateData APIResult;

	public UpdateData getAPIResult() {
		return APIResult;
	}

	public void setAPIResult(UpdateData aPIResult) {
		APIResult = aPIResult;
	}

}
