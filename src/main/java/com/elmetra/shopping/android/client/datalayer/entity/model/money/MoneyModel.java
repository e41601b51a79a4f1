/*
 * Wraps one page of MoneyData entries together with PageData paging info, a timestemp string and
 * an int badge. Each accessor reads or writes its field directly, with no checks.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.money;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.PageData;

import java.util.List;

public class MoneyModel extends BaseEntity {

	private PageData page;
	private String timestemp;
	/**
	 * Null until set; the getter hands back the stored list itself, so callers share that
	 * instance.
	 */
	private List<MoneyData> datas;

	private int badge;


	public int getBadge() {
		return badge;
	}


	public List<MoneyData> getDatas() {
		return datas;
	}

	public PageData getPage() {
		return page;
	}

	public String getTimestemp() {
		return timestemp;
	}


	public void setBadge(int badge) {
		this.badge = badge;
	}

	
	public void setDatas(List<MoneyData> datas) {
		this.datas = datas;
	}

	public void setPage(PageData page) {
		this.page = page;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}

}
