/*
 * Application subclass whose onCreate fills the static fields other classes read: the app
 * instance, the push message handler and the API base URL in shopUrl. It also creates the QQ and
 * WeChat SDK instances, registers for MiPush and initializes GLCore. These fields are null until
 * onCreate runs, so they can only be used after the Application is created. qqAuth and tencentApi
 * point to the same Tencent instance.
 */
package com.elmetra.shopping.android.client;

import android.app.Application;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.config.ApiUrls;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.receiver.PushMessageHandler;
import com.taldelor.live.core.GLCore;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 应用入口：保存第三方平台的 appId 和实例，注册推送，创建处理推送消息的 Handler。
 */
public class MyApplication extends Application {

	public static final String qqAppId = "YOUR_QQ_APP_ID";
	public static final String wxAppId = "YOUR_WECHAT_APP_ID";
	public static final String weiboAppId = "YOUR_WEIBO_APP_KEY";
	public static final String weiboScope = "all";
	public static final String miAppId = "YOUR_MI_APP_ID";
	public static final String miAppKey = "YOUR_MI_APP_KEY";
	/** 微博授权的回调地址 */
	public static String shopUrl;
	/** 分享进入时带来的用户标识，见 PrefsUtils.getLoginInfo */
	public static String shareToken;
	/** 启动页图片缓存文件的路径，见 FileCache.getCachedPath */
	public static String loadingCache;
	public static Tencent qqAuth;
	public static Tencent tencentApi;
	public static IWXAPI wxApi;

	private static MyApplication instance;
	private static PushMessageHandler pushHandler;

	public static MyApplication getInstance() {
		return instance;
	}

	public static PushMessageHandler getPushHandler() {
		return pushHandler;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 主线程创建，推送消息在主线程处理
		pushHandler = new PushMessageHandler(this);
		shopUrl = ApiUrls.getApiBaseUrl();
		qqAuth = Tencent.createInstance(qqAppId, this);
		tencentApi = qqAuth;
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
		// The API object is registered with the same wxAppId it was created with.
		wxApi.registerApp(wxAppId);
		MiPushClient.registerPush(this, miAppId, miAppKey);
		// The live SDK's key and service URL come from string resources, not from the constants
		// above.
		GLCore.init(getString(R.string.live_appkey), getString(R.string.live_service_url));
	}

	/** 取消 tag 页面发出、还没回调的请求 */
	public void cancelAll(Object tag) {
		ShoppingApi.cancelAll(tag);
	}
}
