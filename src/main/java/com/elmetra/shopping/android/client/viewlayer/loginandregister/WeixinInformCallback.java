/*
 * Turns the WeChat user-info response into a third-party login. It stores the union id on the
 * activity, derives keyStr as the MD5 of the union id joined with wxAppId, and calls
 * thirdPartyLogin with the nickname, avatar URL, open id and union id. Failures and null responses
 * are ignored.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import com.elmetra.shopping.android.client.MyApplication;
import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.WeixinInform;
import com.elmetra.shopping.android.client.utils.PriceFormatter;

final class WeixinInformCallback extends ApiCallback {
	final LoginAndRegisterActivity activity;
	WeixinInformCallback( LoginAndRegisterActivity activity )
	{
		this.activity = activity;
	}
	@Override
	public final void onFailure() {}

	@Override
	public final void onSuccess( BaseEntity resp ) {
		WeixinInform informModel = (WeixinInform) resp;
		if( informModel != null ) {
			String sex = null;
			// Must be set before thirdPartyLogin runs, because that method reads the activity
			// field rather than an argument.
			this.activity.unionId = ( informModel.getUnionid() );
			String keyStr = PriceFormatter.md5(this.activity.unionId + "" + MyApplication.wxAppId);
			String openId = informModel.getOpenid();
			String unionId = informModel.getUnionid();
			if( informModel.getSex().equals("") ) {
				sex = "";
			} else if( informModel.getSex().equals("") ) {
				sex = "";
			}
			this.activity.thirdPartyLogin("", informModel.getNickname(), sex, informModel.getHeadimgurl(), keyStr , openId, unionId);
		}
	}
}
