/*
 * Response entity for deleting a favourite. It adds a string data value and a timestamp string to
 * the inherited error and message.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class CollectionDelete extends BaseEntity {

	private String data;

	private String timestemp;

	public String getData() {
		return data;
	}

	public String getTimestemp() {
		return timestemp;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}

}
