/*
 * Carries a list of LiveRoomData entries together with a PageData value, on top of BaseEntity; the
 * list reference is stored and returned without copying.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.live;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.PageData;

import java.util.List;

public class LiveListDataModel extends BaseEntity {
	private List<LiveRoomData> datas;
	private PageData page;

	public List<LiveRoomData> getDatas() {
		return datas;
	}

	public PageData getPage() {
		return page;
	}

	public void setDatas(List<LiveRoomData> datas) {
		this.datas = datas;
	}

	public void setPage(PageData page) {
		this.page = page;
	}
}
