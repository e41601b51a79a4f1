/*
 * Handles the send-code response in the password-recovery flow on PhoneNumberActivity. The loading
 * dialog is dismissed first. Error 0 then starts the activity's countdownTimer, while another
 * error or a network failure shows a toast.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * 找回密码的验证码已发送：开始倒计时
 */
final class FindPasswordCodeCallback extends ApiCallback {
	final PhoneNumberActivity activity;

	FindPasswordCodeCallback(PhoneNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseEntity entity) {
		LoadingDialogUtils.dismissLoading();
		if (entity.getError() == 0) {
			// Unlike RegisterCodeCallback, this path does not copy the phone input into
			// activity.phoneNumber.
			activity.countdownTimer.start();
			Toast.makeText(activity, "验证码已发送", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, entity.getMessage() != null ? entity.getMessage() : "验证码发送失败",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onFailure() {
		LoadingDialogUtils.dismissLoading();
		Toast.makeText(activity, "验证码发送失败", Toast.LENGTH_LONG).show();
	}
}
