/*
 * Pairs a list of Goods with a PageData, giving one page of the ranked goods named in the class
 * comment plus its counters, in a plain holder extending BaseEntity.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

/**
 * 商品排行榜
 */
public class RankListData extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private List<Goods> datas;

	private PageData page;

	public List<Goods> getDatas() {
		return datas;
	}

	public PageData getPage() {
		return page;
	}

	public void setDatas(List<Goods> datas) {
		this.datas = datas;
	}

	public void setPage(PageData page) {
		this.page = page;
	}

}
