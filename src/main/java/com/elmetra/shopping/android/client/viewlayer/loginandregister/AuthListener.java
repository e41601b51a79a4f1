/*
 * Handles the Weibo authorization result for LoginAndRegisterActivity. On completion the bundle is
 * parsed into an access token stored on the activity. A valid session leads to thirdPartyLogin
 * with the Weibo uid. An invalid session, an SDK exception or a cancellation only shows a toast.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.os.Bundle;
import android.widget.Toast;

import com.elmetra.shopping.android.client.MyApplication;
import com.elmetra.shopping.android.client.utils.PriceFormatter;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 微博授权结果：授权成功后以微博 uid 登录商城
 */
final class AuthListener implements WeiboAuthListener {
	final LoginAndRegisterActivity activity;

	AuthListener(LoginAndRegisterActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(Bundle values) {
		activity.accessToken = Oauth2AccessToken.parseAccessToken(values);
		if (activity.accessToken.isSessionValid()) {
			String uid = values.getString("uid");
			activity.unionId = uid;
			// The key is the MD5 of the uid followed by the Weibo app id. The same uid is also
			// stored as unionId and passed as the last two arguments.
			String keyStr = PriceFormatter.md5(uid + MyApplication.weiboAppId);
			// Only userName is taken from the bundle; unlike the QQ path, the third and fourth
			// arguments stay empty strings.
			activity.thirdPartyLogin("", values.getString("userName"), "", "", keyStr, uid, uid);
		} else {
			Toast.makeText(activity, "微博授权失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onWeiboException(WeiboException e) {
		Toast.makeText(activity, "微博授权失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onCancel() {
		Toast.makeText(activity, "已取消微博登录", Toast.LENGTH_LONG).show();
	}
}
