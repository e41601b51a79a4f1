/*
 * Second step of QQ login. The profile JSON fills activity.qqUserInforma. thirdPartyLogin is then
 * called with the nickname, a gender code, the avatar URL, an MD5 key and the openid stored by
 * QqLoginListener, so that listener must have run first.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.widget.Toast;

import com.elmetra.shopping.android.client.MyApplication;
import com.elmetra.shopping.android.client.utils.PriceFormatter;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ 用户信息：保存昵称、头像和性别，然后以 openid 登录商城
 */
final class QqUserInfoListener extends JsonUiListener {
	final LoginAndRegisterActivity activity;

	QqUserInfoListener(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onJsonComplete(JSONObject value) {
		activity.qqUserInforma.setNickname(value.optString("nickname"));
		activity.qqUserInforma.setFigureurl_qq_2(value.optString("figureurl_qq_2"));
		activity.qqUserInforma.setGender(value.optString("gender"));
		// QQ 没有 unionid，用 openid 代替；性别按个人资料的 "1" 男 "2" 女
		activity.unionId = activity.openId;
		// Only the exact value "男" maps to "1"; any other value, including a missing field,
		// becomes "2".
		String gender = "男".equals(activity.qqUserInforma.getGender()) ? "1" : "2";
		// The key hashes the openid followed by the QQ app id, mirroring the Weibo path's uid
		// followed by the Weibo app id.
		String keyStr = PriceFormatter.md5(activity.unionId + MyApplication.qqAppId);
		activity.thirdPartyLogin("", activity.qqUserInforma.getNickname(), gender,
				activity.qqUserInforma.getFigureurl_qq_2(), keyStr, activity.openId, activity.openId);
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, "已取消QQ登录", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(UiError error) {
		Toast.makeText(activity, "获取QQ用户信息失败", Toast.LENGTH_LONG).show();
	}
}
