/*
 * Handles the registration response in SecurityCodeActivity. Success saves the new customer uuid
 * as the logged-in user and finishes the phone-number screen, the login screen and this screen. A
 * server error shows the server's message, and a network failure shows a fixed toast.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.RegisterRequest;
import com.elmetra.shopping.android.client.utils.PrefsUtils;

/**
 * 注册结果：成功即以新用户登录，关闭注册的各页和登录页
 */
final class RegisterCallback extends ApiCallback {
	final SecurityCodeActivity activity;

	RegisterCallback(SecurityCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseEntity entity) {
		RegisterRequest result = (RegisterRequest) entity;
		if (result.getError() == 0 && result.getM() != null) {
			// The flag true is the same value LoginCallback saves, so the new user is recorded
			// with the account-login type.
			PrefsUtils.saveLoginInfo(activity, result.getM().getCustomerUuid(), true);
			Toast.makeText(activity, "注册成功", Toast.LENGTH_LONG).show();
			// Both screens are reached through static fields that can be null, so each one is
			// finished only if set.
			if (PhoneNumberActivity.activity != null) {
				PhoneNumberActivity.activity.finish();
			}
			if (LoginAndRegisterActivity.instance != null) {
				LoginAndRegisterActivity.instance.finish();
			}
			activity.finish();
		} else {
			Toast.makeText(activity, result.getMessage() != null ? result.getMessage() : "注册失败",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onFailure() {
		Toast.makeText(activity, "注册失败，请检查网络", Toast.LENGTH_LONG).show();
	}
}
