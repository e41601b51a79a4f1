package com.elmetra.piaochonghui.android.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elmetra.shopping.android.client.MyApplication;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付回调页：把支付结果（extra "data"：0 成功，-2 取消，其它失败）广播给支付页，然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/** 支付页 PayChannelActivity 接收的广播 */
	private static final String payResultAction = "com.elmetra.wxpayresult";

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
		Intent intent = new Intent(payResultAction);
		intent.setPackage(getPackageName());
		intent.putExtra("data", resp.errCode);
		sendBroadcast(intent);
		finish();
	}
}
