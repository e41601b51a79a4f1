package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.WeixinInform;
import com.elmetra.shopping.android.client.utils.PrefsUtils;

/**
 * 用保存的 refresh_token 刷新微信令牌。刷新失败时清掉它，下次点微信登录重新授权
 */
final class WechatRefreshCallback extends ApiCallback {
	final LoginAndRegisterActivity activity;

	WechatRefreshCallback(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseEntity entity) {
		WeixinInform token = (WeixinInform) entity;
		if (token.getAccess_token() != null) {
			PrefsUtils.saveToken(activity, token.getRefresh_token());
			activity.openId = token.getOpenid();
			activity.informUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token.getAccess_token()
					+ "&openid=" + token.getOpenid();
			activity.requestWeixinInform();
		} else {
			PrefsUtils.saveToken(activity, null);
			Toast.makeText(activity, "微信授权已过期，请重新登录", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onFailure() {
		Toast.makeText(activity, "微信授权失败", Toast.LENGTH_LONG).show();
	}
}
