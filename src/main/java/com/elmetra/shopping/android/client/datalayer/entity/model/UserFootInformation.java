/*
 * Pairs a list of UserFoot entries with a PageData, so one page of history and its counters travel
 * together in an object extending BaseEntity.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class UserFootInformation extends BaseEntity {

	private List<UserFoot> datas;

	private PageData page;

	public List<UserFoot> getDatas() {
		return datas;
	}

	public PageData getPage() {
		return page;
	}

	public void setDatas(List<UserFoot> userCollection) {
		this.datas = userCollection;
	}

	public void setPage(PageData page) {
		this.page = page;
	}

}
