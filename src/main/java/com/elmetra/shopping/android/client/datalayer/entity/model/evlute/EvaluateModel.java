/*
 * Pairs a list of EvaluateData entries with a PageData value held in the field wm, on top of what
 * BaseEntity carries; the accessors only read and assign these two references.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.evlute;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.PageData;

import java.util.List;

public class EvaluateModel extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private List<EvaluateData> list;
	private PageData wm;

	public List<EvaluateData> getList() {
		return list;
	}

	public PageData getWm() {
		return wm;
	}

	public void setList(List<EvaluateData> list) {
		this.list = list;
	}

	public void setWm(PageData wm) {
		this.wm = wm;
	}
}
