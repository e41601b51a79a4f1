/*
 * Response entity that carries a list of ChannelData items and a timestamp string, with success
 * decided by the inherited error code.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class ChannelModel extends BaseEntity {

	private List<ChannelData> datas;

	/**
	 * The timestamp stays an unparsed string.
	 */
	private String timestemp;

	public List<ChannelData> getDatas() {
		return datas;
	}

	public String getTimestemp() {
		return timestemp;
	}

	public void setDatas(List<ChannelData> datas) {
		this.datas = datas;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}



}
