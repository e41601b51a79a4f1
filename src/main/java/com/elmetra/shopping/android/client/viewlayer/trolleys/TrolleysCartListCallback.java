/*
 * Callback for the cart list request. Success and failure both close the loading dialog and stop
 * the pull-to-refresh spinner, so neither is left showing.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.trolley.TrolleyDataModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * 购物车列表的回调：重建分组、绑定列表并重算合计。
 */
final class TrolleysCartListCallback extends ApiCallback {

	final TrolleysFragment fragment;

	TrolleysCartListCallback(TrolleysFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onFailure() {
		LoadingDialogUtils.dismissLoading();
		fragment.mSwipe.setRefreshing(false);
	}

	@Override
	public final void onSuccess(BaseEntity entity) {
		TrolleyDataModel model = (TrolleyDataModel) entity;
		LoadingDialogUtils.dismissLoading();
		fragment.mSwipe.setRefreshing(false);
		// The three fragment calls run in this order, so the list and the total are both built
		// from the model just loaded.
		fragment.loadCarts(model);
		fragment.setupList();
		fragment.calculateTotal();
	}
}
