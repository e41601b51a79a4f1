/*
 * Read-only int type and url string on top of BaseEntity. Unassigned fields stay at 0 and null.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * 启动页：type 为 2 时 url 是启动图地址
 */
public class StartPageModel extends BaseEntity {

	private int type;
	private String url;

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}
}
