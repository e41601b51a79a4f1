/*
 * Wraps a single codeResult value in a BaseEntity, stored in the APIResult field with a plain
 * getter and setter.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class MobileCode extends BaseEntity {
	
	private codeResult APIResult;

	public codeResult getAPIResult() {
		return APIResult;
	}

	public void setAPIResult(codeResult aPIResult) {
		APIResult = aPIResult;
	}

}
