/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the current intent to
 * MyApplication.wxApi, which dispatches to onReq or onResp on this object; if the SDK does not
 * handle the intent, the activity closes at once. Every callback ends in finish, and only a
 * successful SendAuth response broadcasts its code under broadcastAction.
 */
package com.elmetra.piaochonghui.android.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elmetra.shopping.android.client.MyApplication;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页：登录授权成功时把授权码（extra "code"）广播给登录页，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/** 微信登录授权结果的广播 */
	public static String broadcastAction = "com.elmetra.piaochonghui.android.client.wxapi.WEIXIN_LOGIN";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!MyApplication.wxApi.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest delivery.
		setIntent(intent);
		if (!MyApplication.wxApi.handleIntent(intent, this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode 0 为成功；分享的结果也会到这里，只转发登录授权
		if (resp.errCode == 0 && resp instanceof SendAuth.Resp) {
			Intent intent = new Intent(broadcastAction);
			intent.putExtra("code", ((SendAuth.Resp) resp).code);
			sendBroadcast(intent);
		}
		finish();
	}
}
