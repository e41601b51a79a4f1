/*
 * Wraps one UploadApI under APIResult; unlike most holders here, it does not extend BaseEntity.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

public class UploadImgModel {

	private UploadApI APIResult;

	public UploadApI getAPIResult() {
		return APIResult;
	}

	public void setAPIResult(UploadApI aPIResult) {
		APIResult = aPIResult;
	}

}
