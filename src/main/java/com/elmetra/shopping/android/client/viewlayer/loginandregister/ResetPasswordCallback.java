/*
 * Handles the reset-password response in SecurityCodeActivity. Error 0 shows a toast, finishes the
 * phone-number screen if its static field is set, and finishes this screen. Other errors show the
 * server's message, and a network failure shows a fixed toast.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * 找回密码设置新密码的结果：成功后回到登录页
 */
final class ResetPasswordCallback extends ApiCallback {
	final SecurityCodeActivity activity;

	ResetPasswordCallback(SecurityCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseEntity entity) {
		if (entity.getError() == 0) {
			Toast.makeText(activity, "密码重置成功，请重新登录", Toast.LENGTH_LONG).show();
			// Unlike RegisterCallback, nothing is saved and the login screen stays open for the
			// new sign-in.
			if (PhoneNumberActivity.activity != null) {
				PhoneNumberActivity.activity.finish();
			}
			activity.finish();
		} else {
			Toast.makeText(activity, entity.getMessage() != null ? entity.getMessage() : "密码重置失败",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onFailure() {
		Toast.makeText(activity, "密码重置失败，请检查网络", Toast.LENGTH_LONG).show();
	}
}
