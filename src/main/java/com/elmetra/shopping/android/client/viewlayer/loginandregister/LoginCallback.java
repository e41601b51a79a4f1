package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.app.Activity;
import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.QQLoginModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.PrefsUtils;

/**
 * 账号密码登录的结果：成功时保存登录用户和账号记录，并关闭登录页
 */
final class LoginCallback extends ApiCallback {
	final LoginAndRegisterActivity activity;

	LoginCallback(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseEntity entity) {
		LoadingDialogUtils.dismissLoading();
		QQLoginModel model = (QQLoginModel) entity;
		if (model.getError() == 0 && model.getData() != null) {
			// 最近登录的账号排在最前
			String account = activity.accountInput.getText().toString();
			activity.historyAccounts.remove(account);
			activity.historyAccounts.add(0, account);
			PrefsUtils.saveAccountHistory(activity, activity.historyAccounts);
			PrefsUtils.saveLoginInfo(activity, model.getData().getCustomerUuid(), true);
			Toast.makeText(activity, "登录成功", Toast.LENGTH_LONG).show();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			Toast.makeText(activity, model.getMessage() != null ? model.getMessage() : "登录失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onFailure() {
		LoadingDialogUtils.dismissLoading();
		Toast.makeText(activity, "登录失败，请检查网络", Toast.LENGTH_LONG).show();
	}
}
