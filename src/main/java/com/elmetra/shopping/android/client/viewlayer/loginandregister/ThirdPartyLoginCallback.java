/*
 * Shared result handler for LoginAndRegisterActivity's login requests. On error 0 with data,
 * onSuccess calls saveLogin, returns RESULT_OK and finishes the activity. saveLogin is the only
 * step a subclass can change: LoginCallback overrides it to also keep account history, while
 * onSuccess and onFailure are final.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.app.Activity;
import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.QQLoginModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.PrefsUtils;

/**
 * 第三方（QQ、微信、微博）登录的结果。登录类型记为 false，设置页据此隐藏修改密码
 */
class ThirdPartyLoginCallback extends ApiCallback {
	final LoginAndRegisterActivity activity;

	ThirdPartyLoginCallback(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseEntity entity) {
		LoadingDialogUtils.dismissLoading();
		QQLoginModel model = (QQLoginModel) entity;
		if (model.getError() == 0 && model.getData() != null) {
			// saveLogin runs before finish, so the stored customer uuid is in place when the
			// caller receives RESULT_OK.
			saveLogin(model.getData().getCustomerUuid());
			Toast.makeText(activity, "登录成功", Toast.LENGTH_LONG).show();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			Toast.makeText(activity, model.getMessage() != null ? model.getMessage() : "登录失败", Toast.LENGTH_LONG).show();
		}
	}

	/** 保存登录用户 */
	void saveLogin(String customerUuid) {
		// The false flag records the login type, as opposed to the true written by LoginCallback
		// and RegisterCallback.
		PrefsUtils.saveLoginInfo(activity, customerUuid, false);
	}

	@Override
	public final void onFailure() {
		LoadingDialogUtils.dismissLoading();
		Toast.makeText(activity, "登录失败，请检查网络", Toast.LENGTH_LONG).show();
	}
}
