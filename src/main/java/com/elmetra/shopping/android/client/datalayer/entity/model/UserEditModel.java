/*
 * Wraps a single UserEdit under the field APIResult, in an object extending BaseEntity with no
 * other state.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class UserEditModel extends BaseEntity {

	private UserEdit APIResult;

	public UserEdit getAPIResult() {
		return APIResult;
	}

	public void setAPIResult(UserEdit aPIResult) {
		APIResult = aPIResult;
	}

}
