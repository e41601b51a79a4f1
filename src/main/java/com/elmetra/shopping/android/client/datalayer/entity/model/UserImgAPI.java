/*
 * Wraps one UserResult under the field APIResult, in an object extending BaseEntity; nothing is
 * checked on set.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class UserImgAPI extends BaseEntity {
	private UserResult APIResult;

	public UserResult getAPIResult() {
		return APIResult;
	}

	public void setAPIResult(UserResult aPIResult) {
		APIResult = aPIResult;
	}

}
