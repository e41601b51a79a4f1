/*
 * Extends BaseEntity with one page of StoreListData entries and PageData paging info, through
 * plain accessors.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.store;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.PageData;

import java.util.List;

public class StoreListModel extends BaseEntity {
	/**
	 * Fixes the serialization version identifier for this class.
	 */
	private static final long serialVersionUID = 1L;
	private PageData page;
	/**
	 * Null until set; the getter returns the stored list itself.
	 */
	private List<StoreListData> datas;
	
	public List<StoreListData> getDatas() {
		return datas;
	}
	public PageData getPage() {
		return page;
	}

	public void setDatas(List<StoreListData> datas) {
		this.datas = datas;
	}
	public void setPage(PageData page) {
		this.page = page;
	}

}
