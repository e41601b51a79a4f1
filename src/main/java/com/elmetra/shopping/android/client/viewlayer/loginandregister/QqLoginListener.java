/*
 * First step of QQ login. The openid from the authorization JSON is stored on the activity, the
 * activity is marked QQ-authorized, and the user-info request is started. Cancellation and errors
 * only show a toast.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.widget.Toast;

import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ 授权结果：记下 openid，再取 QQ 用户信息
 */
final class QqLoginListener extends JsonUiListener {
	final LoginAndRegisterActivity activity;

	QqLoginListener(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onJsonComplete(JSONObject value) {
		// optString gives an empty string rather than null when openid is missing.
		activity.openId = value.optString("openid");
		LoginAndRegisterActivity.markQqAuthorized(activity);
		LoginAndRegisterActivity.requestQqUserInfo(activity);
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, "已取消QQ登录", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(UiError error) {
		Toast.makeText(activity, "QQ登录失败", Toast.LENGTH_LONG).show();
	}
}
