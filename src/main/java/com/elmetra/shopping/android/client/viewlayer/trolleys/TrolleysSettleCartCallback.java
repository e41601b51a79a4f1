/*
 * Reply to the settle request from TrolleysFragment. The loading dialog closes on every outcome.
 * An error code of zero opens TrolleyToOrderActivity, and any other code shows the server message
 * when there is one.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.content.Intent;
import android.text.TextUtils;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * 结算的回调：选中的商品已在服务端标记为结算，打开购物车结算页面。
 */
final class TrolleysSettleCartCallback extends ApiCallback {

	final TrolleysFragment fragment;

	TrolleysSettleCartCallback(TrolleysFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onFailure() {
		LoadingDialogUtils.dismissLoading();
	}

	@Override
	public final void onSuccess(BaseEntity entity) {
		LoadingDialogUtils.dismissLoading();
		// A non-zero error with an empty message closes the dialog and shows nothing else.
		if (entity.getError() == 0) {
			fragment.startActivity(new Intent(fragment.getActivity(), TrolleyToOrderActivity.class));
		} else if (!TextUtils.isEmpty(entity.getMessage())) {
			fragment.showToast(entity.getMessage());
		}
	}
}
