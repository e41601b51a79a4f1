/*
 * Runs when the user confirms the cancel-order dialog. It shows the loading dialog on the
 * fragment's activity, then asks the fragment to cancel the order at the stored row position.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import com.elmetra.shopping.android.client.utils.ActionCallback;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class CancelConfirmCallback implements ActionCallback {
	final OrderActionListener actionListener;
	final int position;

	CancelConfirmCallback(OrderActionListener actionListener, int position) {
		super();
		this.actionListener = actionListener;
		this.position = position;
	}

	@Override
	public void onAction() {
		// CancelOrderCallback dismisses this loading dialog on both failure and success.
		LoadingDialogUtils.showLoading(actionListener.fragment.getActivity());
		actionListener.fragment.cancelOrder(position);
	}
}
