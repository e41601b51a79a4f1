/*
 * Receives the WeChat authorization code by broadcast. It builds the OAuth access_token URL from
 * the WeChat app id, the activity's weixinSecret and that code, then asks the activity to request
 * it.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elmetra.shopping.android.client.MyApplication;

/**
 * 收到 WXEntryActivity 广播的微信授权码后，用它换取 access_token 和 openid
 */
final class WechatLoginReceiver extends BroadcastReceiver {
	final LoginAndRegisterActivity activity;

	WechatLoginReceiver(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// 每次点微信登录都会注册，收到一次后注销
		activity.unregisterReceiver(this);
		activity.weixinCode = intent.getStringExtra("code");
		// The URL is stored on the activity first because requestOpenIdInfo takes no arguments.
		activity.openIdUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + MyApplication.wxAppId
				+ "&secret=" + activity.weixinSecret + "&code=" + activity.weixinCode
				+ "&grant_type=authorization_code";
		activity.requestOpenIdInfo();
	}
}
