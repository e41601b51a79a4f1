/*
 * Groups a list of PromotionData with a PageData, so a caller gets one page of promotions and its
 * paging counters from a single object extending BaseEntity.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class PromotionModel extends BaseEntity {

	private static final long serialVersionUID = 1L;
	private List<PromotionData> datas;
	private PageData page;

	public List<PromotionData> getDatas() {
		return datas;
	}

	public PageData getPage() {
		return page;
	}

	public void setDatas(List<PromotionData> datas) {
		this.datas = datas;
	}

	public void setPage(PageData page) {
		this.page = page;
	}

}
