/*
 * Envelope that extends BaseEntity with one StoreDetails payload and paging info.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.store;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.PageData;

public class StoreDetailsModel extends BaseEntity {
	/**
	 * Fixes the serialization version identifier for this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set, so callers check it before reading store fields.
	 */
	private StoreDetails data;
	private PageData page;

	public StoreDetails getData() {
		return data;
	}

	public PageData getPage() {
		return page;
	}

	public void setData(StoreDetails data) {
		this.data = data;
	}

	public void setPage(PageData page) {
		this.page = page;
	}

}
