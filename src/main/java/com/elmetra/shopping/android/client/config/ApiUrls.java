/*
 * Reads the API base URL from the application's string resources on every call, next to a static
 * environment switch.
 */
package com.elmetra.shopping.android.client.config;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.MyApplication;

/**
 * 服务器地址。接口根地址取自随应用发布的设置 R.string.api_base_url，以 "/" 结尾。
 */
public final class ApiUrls {

	/** 0 开发环境，其它值为正式环境 */
	public static int environment = 0;

	public static String getApiBaseUrl() {
		return MyApplication.getInstance().getString(R.string.api_base_url);
	}
}
