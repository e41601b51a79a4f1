/*
 * Builds request strings and sends one request type. getCommonParams makes an ordered map of the
 * login uuid and the app version code. toQueryString URL-encodes any map into key=value pairs.
 * getSignedUrlParams appends sign from PriceFormatter.md5 over that query. buildUrl joins a page
 * path to the API base and the common query. request sends a full address through ShoppingApi.send
 * and parses the reply as WeixinInform, after swapping the WeChat API prefix for the server set in
 * resources.
 */
package com.elmetra.shopping.android.client.datalayer.api;

import android.content.Context;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.MyApplication;
import com.elmetra.shopping.android.client.config.ApiUrls;
import com.elmetra.shopping.android.client.datalayer.entity.model.WeixinInform;
import com.elmetra.shopping.android.client.utils.AppUtils;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.utils.PriceFormatter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 拼接接口地址和参数
 */
public final class UrlBuilder {

	/** 每个请求都带的参数：登录用户和客户端版本 */
	public static Map<String, String> getCommonParams(Context context) {
		// LinkedHashMap keeps insertion order, so customerUuid always comes before versionCode,
		// both in the query and in the signed text.
		Map<String, String> params = new LinkedHashMap<String, String>();
		String customerUuid = PrefsUtils.getLoginInfo(context);
		// With no login the value is empty, giving customerUuid= in the query, because
		// URLEncoder.encode cannot take null.
		params.put("customerUuid", customerUuid == null ? "" : customerUuid);
		params.put("versionCode", String.valueOf(AppUtils.getVersionCode(context)));
		return params;
	}

	public static String toQueryString(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Keys and values are encoded as UTF-8, so a space becomes + and an & inside a
				// value becomes %26, which keeps the separators unambiguous.
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/** 参数串后附 sign=参数串的 md5 */
	public static String getSignedUrlParams(Map<String, String> params) {
		String query = toQueryString(params);
		// The signed text is the encoded query in map order, before sign itself is added.
		return query + "&sign=" + PriceFormatter.md5(query);
	}

	/** 页面地址：path 以 "&" 结尾，前面的 "/" 可有可无 */
	public static String buildUrl(String path, Context context) {
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		// No separator is inserted here. For example, /a?x=1& becomes the base plus
		// a?x=1&customerUuid=&versionCode=12.
		return ApiUrls.getApiBaseUrl() + path + toQueryString(getCommonParams(context));
	}

	private static final String WEIXIN_API = "https://api.weixin.qq.com/";

	/**
	 * GET 一个完整地址（微信授权接口），返回内容解析为 WeixinInform。
	 * 微信接口的地址换成设置 R.string.weixin_api_url 所指的服务
	 */
	public static void request(String url, ApiCallback callback) {
		if (url != null && url.startsWith(WEIXIN_API)) {
			url = MyApplication.getInstance().getString(R.string.weixin_api_url) + url.substring(WEIXIN_API.length());
		}
		ShoppingApi.send(url, null, WeixinInform.class, callback);
	}
}
