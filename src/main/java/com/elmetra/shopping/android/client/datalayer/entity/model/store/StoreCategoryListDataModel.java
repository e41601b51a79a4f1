/*
 * Extends BaseEntity with one page of DetailsProduct entries and its PageData paging info, exposed
 * through plain accessors.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.store;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.PageData;

import java.util.List;

public class StoreCategoryListDataModel extends BaseEntity {
	/**
	 * Fixes the serialization version identifier for this class.
	 */
	private static final long serialVersionUID = 1L;
	private PageData page;
	/**
	 * Null until set; the getter returns the stored list itself.
	 */
	private List<DetailsProduct> datas;

	public List<DetailsProduct> getDatas() {
		return datas;
	}

	public PageData getPage() {
		return page;
	}

	public void setDatas(List<DetailsProduct> datas) {
		this.datas = datas;
	}

	public void setPage(PageData page) {
		this.page = page;
	}

}
