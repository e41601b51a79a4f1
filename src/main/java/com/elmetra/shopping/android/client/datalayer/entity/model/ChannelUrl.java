/*
 * Read-only holder for one channel playback address, exposed through getUrl.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.io.Serializable;

/**
 * 频道的一个播放地址
 */
public class ChannelUrl implements Serializable {

	private String url;

	public String getUrl() {
		return url;
	}
}
