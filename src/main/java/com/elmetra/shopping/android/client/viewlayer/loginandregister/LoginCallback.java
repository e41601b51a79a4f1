/*
 * Reuses ThirdPartyLoginCallback's success and failure handling for account login and overrides
 * only saveLogin.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import com.elmetra.shopping.android.client.utils.PrefsUtils;

/**
 * 账号密码登录的结果：同第三方登录，另保存账号记录，登录类型记为 true
 */
final class LoginCallback extends ThirdPartyLoginCallback {

	LoginCallback(LoginAndRegisterActivity activity) {
		super(activity);
	}

	@Override
	void saveLogin(String customerUuid) {
		// 最近登录的账号排在最前
		String account = activity.accountInput.getText().toString();
		// Removing first keeps each account only once in the list. For example, [b, a] becomes [a,
		// b] after logging in as a.
		activity.historyAccounts.remove(account);
		activity.historyAccounts.add(0, account);
		PrefsUtils.saveAccountHistory(activity, activity.historyAccounts);
		PrefsUtils.saveLoginInfo(activity, customerUuid, true);
	}
}
