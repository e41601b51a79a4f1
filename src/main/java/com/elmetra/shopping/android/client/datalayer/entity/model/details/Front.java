/*
 * Holds a single skuNo string, null until setSkuNo is called.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.details;

public class Front {

	private String skuNo;

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}
}
