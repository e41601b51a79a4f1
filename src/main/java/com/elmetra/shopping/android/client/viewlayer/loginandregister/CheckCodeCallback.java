/*
 * Reacts to the server's check of a verification code. The loading dialog is dismissed in every
 * outcome. Error 0 then opens SecurityCodeActivity carrying the activity's mode and phone number,
 * while any other error or a failed request only shows a toast.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.content.Intent;
import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.FindPwdModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * 验证码校验通过后进入设置密码页；找回密码时带上该手机号的用户 uuid
 */
final class CheckCodeCallback extends ApiCallback {
	final PhoneNumberActivity activity;

	CheckCodeCallback(PhoneNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseEntity entity) {
		LoadingDialogUtils.dismissLoading();
		FindPwdModel result = (FindPwdModel) entity;
		if (result.getError() == 0) {
			Intent intent = new Intent(activity, SecurityCodeActivity.class);
			intent.putExtra("mark", activity.mode);
			intent.putExtra("mobile", activity.phoneNumber);
			// The customer uuid is added only when the response carries data, so
			// SecurityCodeActivity may receive no "uUid" extra at all.
			if (result.getData() != null) {
				intent.putExtra("uUid", result.getData().getCustomerUuid());
			}
			activity.startActivity(intent);
		} else {
			// The server's message is preferred; the fixed text is shown only when that message is
			// null.
			Toast.makeText(activity, result.getMessage() != null ? result.getMessage() : "验证码错误",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onFailure() {
		LoadingDialogUtils.dismissLoading();
		Toast.makeText(activity, "验证失败，请检查网络", Toast.LENGTH_LONG).show();
	}
}
