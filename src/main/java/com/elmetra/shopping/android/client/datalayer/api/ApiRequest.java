/*
 * Runs twice as the same Runnable. The executor first calls run to fetch and parse off the main
 * thread, and run then posts itself to a main-thread Handler. On that second call it removes
 * itself from ShoppingApi's pending list and delivers onSuccess or onFailure, unless it was
 * canceled or has no callback. Any exception during fetching or parsing leaves entity null, and a
 * null entity leads to onFailure. The loaded flag separates the two passes, so the worker pass
 * always comes before the main-thread pass.
 */
package com.elmetra.shopping.android.client.datalayer.api;

import android.os.Handler;
import android.os.Looper;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一次接口请求：先在工作线程里请求并解析，再把自己投递到主线程执行回调。
 * 被 cancel 的请求不再回调。
 */
final class ApiRequest implements Runnable {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** 所有请求共用，Gson 线程安全且缓存各实体类的解析方式 */
	static final Gson GSON = new Gson();

	final Object tag;
	private final String url;
	private final String body;
	private final Class<? extends BaseEntity> type;
	private final ApiCallback callback;
	/**
	 * Volatile because cancelAll can set it from another thread while this request is in flight,
	 * and the main-thread pass reads it.
	 */
	private volatile boolean canceled;
	private boolean loaded;
	private BaseEntity entity;

	ApiRequest(Object tag, String url, String body, Class<? extends BaseEntity> type, ApiCallback callback) {
		this.tag = tag;
		this.url = url;
		this.body = body;
		this.type = type;
		this.callback = callback;
	}

	void cancel() {
		canceled = true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		if (!loaded) {
			// 工作线程：body 为 null 时用 GET，否则以表单 POST
			try {
				entity = GSON.fromJson(fetch(), type);
			} catch (Exception e) {
				e.printStackTrace();
				entity = null;
			}
			loaded = true;
			mainHandler.post(this);
			return;
		}
		// Runs before the cancel check so that every request leaves the pending list, whether or
		// not it was canceled.
		ShoppingApi.finished(this);
		if (canceled || callback == null) {
			return;
		}
		if (entity != null) {
			callback.onSuccess(entity);
		} else {
			callback.onFailure();
		}
	}

	private String fetch() throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		// Connecting is limited to 15 s and reading to 30 s; a timeout throws and ends in
		// onFailure.
		con.setConnectTimeout(15000);
		con.setReadTimeout(30000);
		try {
			if (body != null) {
				con.setRequestMethod("POST");
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream os = con.getOutputStream();
				try {
					os.write(body.getBytes("UTF-8"));
				} finally {
					os.close();
				}
			}
			// Any status other than 200, other 2xx codes included, throws, so such a response
			// reaches the callback as onFailure.
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IllegalStateException("HTTP " + con.getResponseCode() + " " + url);
			}
			InputStream is = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = is.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			is.close();
			return out.toString("UTF-8");
		} finally {
			con.disconnect();
		}
	}
}
