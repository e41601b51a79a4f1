/*
 * Nests an APIResult holding a Data holding one key string, so a caller reads the key through
 * getAPIResult().getData().getKey(), where any null link in that chain throws
 * NullPointerException.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class QRLoginModel extends BaseEntity {

	private static final long serialVersionUID = 1L;
	private APIResult APIResult;

	public APIResult getAPIResult() {
		return APIResult;
	}

	public void setAPIResult(APIResult aPIResult) {
		APIResult = aPIResult;
	}

	/**
	 * APIResult and Data are non-static inner classes, so creating one with new needs an enclosing
	 * instance of the outer class.
	 */
	public class APIResult {

		private Data data;

		public Data getData() {
			return data;
		}

		public void setData(Data data) {
			this.data = data;
		}

	}

	public class Data {

		private String key;

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

	}

}
