/*
 * Applies the server's reply to a cancel-order request to the owning fragment's list. On a
 * "success" message, the all-orders tab (status null) keeps the row and sets its state to "8",
 * while the status "1" tab drops the row; other tabs change nothing but still refresh the adapter.
 * A failure or any other message dismisses the loading dialog and shows a toast.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.editOrderModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class CancelOrderCallback extends ApiCallback {
	final OrderListFragment fragment;
	final int position;

	CancelOrderCallback(OrderListFragment fragment, int position) {
		super();
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onFailure() {
		LoadingDialogUtils.dismissLoading();
		Toast.makeText(fragment.getActivity(), "取消失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSuccess(BaseEntity entity) {
		editOrderModel model = (editOrderModel) entity;
		LoadingDialogUtils.dismissLoading();
		if (model.getMessage().equals("success")) {
			if (fragment.status == null) {
				// The position is the index captured when the button was tapped, so it must still
				// point at the same row.
				fragment.orders.get(position).setState("8");
			} else if (fragment.status.equals("1")) {
				// The row leaves this tab, so the following rows shift up by one index.
				fragment.orders.remove(position);
			}
			fragment.adapter.notifyDataSetChanged();
		} else {
			LoadingDialogUtils.dismissLoading();
			Toast.makeText(fragment.getActivity(), "取消失败", Toast.LENGTH_LONG).show();
		}
	}
}
