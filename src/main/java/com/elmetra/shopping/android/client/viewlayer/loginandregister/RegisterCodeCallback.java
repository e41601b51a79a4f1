/*
 * Handles the registration send-code response. After the loading dialog is dismissed, success is
 * read from the nested APIResult rather than the entity's own error code. On error 0 the typed
 * phone number is saved and the countdown started.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.MobileCode;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * 注册验证码已发送：记下手机号供校验验证码，开始倒计时
 */
final class RegisterCodeCallback extends ApiCallback {
	final PhoneNumberActivity activity;

	RegisterCodeCallback(PhoneNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseEntity entity) {
		LoadingDialogUtils.dismissLoading();
		MobileCode code = (MobileCode) entity;
		if (code.getAPIResult() != null && code.getAPIResult().getError() == 0) {
			// The number is captured only after the server accepts it, so later edits to the input
			// do not change the number CheckCodeCallback passes on.
			activity.phoneNumber = activity.phoneInput.getText().toString();
			activity.countdownTimer.start();
			Toast.makeText(activity, "验证码已发送", Toast.LENGTH_LONG).show();
		} else {
			// A null APIResult and a null message both fall back to the fixed text.
			Toast.makeText(activity, code.getAPIResult() != null && code.getAPIResult().getMessage() != null
					? code.getAPIResult().getMessage() : "验证码发送失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onFailure() {
		LoadingDialogUtils.dismissLoading();
		Toast.makeText(activity, "验证码发送失败", Toast.LENGTH_LONG).show();
	}
}
