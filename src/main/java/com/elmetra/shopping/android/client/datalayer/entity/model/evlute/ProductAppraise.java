/*
 * Review text and its time, with the time held as a long rather than a formatted string.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.evlute;

import java.io.Serializable;

/**
 * 一条评价的内容和时间
 */
public class ProductAppraise implements Serializable {

	private String appContent;
	private long appTime;

	public String getAppContent() {
		return appContent;
	}

	public long getAppTime() {
		return appTime;
	}
}
