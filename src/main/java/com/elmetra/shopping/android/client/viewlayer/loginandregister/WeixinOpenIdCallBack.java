/*
 * Handles the WeChat token response. When an access token is present, the openid is kept on the
 * activity and a userinfo URL is built before requestWeixinInform is called.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.WeixinInform;
import com.elmetra.shopping.android.client.utils.PrefsUtils;

/**
 * 授权码换得或 refresh_token 刷新得的令牌：保存 refresh_token 供下次刷新，再请求微信用户信息；失败时清掉它，下次重新授权
 */
final class WeixinOpenIdCallBack extends ApiCallback {
	final LoginAndRegisterActivity activity;

	WeixinOpenIdCallBack(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseEntity entity) {
		WeixinInform token = (WeixinInform) entity;
		// Success is judged only by access_token being present, not by the entity's error code.
		if (token.getAccess_token() != null) {
			PrefsUtils.saveToken(activity, token.getRefresh_token());
			activity.openId = token.getOpenid();
			// The URL is stored on the activity first because requestWeixinInform takes no
			// arguments.
			activity.informUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token.getAccess_token()
					+ "&openid=" + token.getOpenid();
			activity.requestWeixinInform();
		} else {
			PrefsUtils.saveToken(activity, null);
			Toast.makeText(activity, "微信授权失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onFailure() {
		// A network failure keeps any saved refresh token, unlike a response without access_token.
		Toast.makeText(activity, "微信授权失败", Toast.LENGTH_LONG).show();
	}
}
