/*
 * Payment callback variant. It inherits the intent handling of WXEntryActivity but broadcasts
 * every response's errCode, with no success filter, and then closes.
 */
package com.elmetra.piaochonghui.android.client.wxapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 微信支付回调页：把支付结果（extra "data"：0 成功，-2 取消，其它失败）广播给支付页，然后关闭
 */
public class WXPayEntryActivity extends WXEntryActivity {

	/** 支付页 PayChannelActivity 接收的广播 */
	private static final String payResultAction = "com.elmetra.wxpayresult";

	@Override
	public void onResp(BaseResp resp) {
		Intent intent = new Intent(payResultAction);
		// setPackage limits the broadcast to receivers inside this app.
		intent.setPackage(getPackageName());
		intent.putExtra("data", resp.errCode);
		sendBroadcast(intent);
		finish();
	}
}
