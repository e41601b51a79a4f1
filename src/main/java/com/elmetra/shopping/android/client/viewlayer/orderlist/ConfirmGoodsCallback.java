/*
 * Applies the server's reply to a confirm-receipt request. Only a non-null model whose APIResult
 * message equals "success" changes the list. The all-orders tab (status null) sets the row's state
 * to "7" and its comment state to "1", and the status "3" tab removes the row. A failure, or any
 * other reply, only dismisses the loading dialog and shows no message.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.ConfirmGoodsModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class ConfirmGoodsCallback extends ApiCallback {
	final OrderListFragment fragment;
	final int position;

	ConfirmGoodsCallback(OrderListFragment fragment, int position) {
		super();
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onFailure() {
		LoadingDialogUtils.dismissLoading();
	}

	@Override
	public void onSuccess(BaseEntity entity) {
		ConfirmGoodsModel model = (ConfirmGoodsModel) entity;
		LoadingDialogUtils.dismissLoading();
		// The null checks make a missing model or result behave like a non-success reply.
		if (model != null && model.getAPIResult() != null
				&& model.getAPIResult().getMessage().equals("success")) {
			if (fragment.status == null) {
				fragment.orders.get(position).setState("7");
				fragment.orders.get(position).setCommentState("1");
			} else if (fragment.status.equals("3")) {
				fragment.orders.remove(position);
			}
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
