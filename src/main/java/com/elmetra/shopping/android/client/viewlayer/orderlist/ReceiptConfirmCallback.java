/*
 * Runs when the user confirms the receipt dialog. It shows the loading dialog, then calls
 * confirmReceipt for the stored row through the menu listener's fragment; ConfirmGoodsCallback
 * dismisses the dialog on every outcome.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import com.elmetra.shopping.android.client.utils.ActionCallback;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class ReceiptConfirmCallback implements ActionCallback {
	final OrderMenuActionListener menuListener;
	final int position;

	ReceiptConfirmCallback(OrderMenuActionListener menuListener, int position) {
		super();
		this.menuListener = menuListener;
		this.position = position;
	}

	@Override
	public void onAction() {
		LoadingDialogUtils.showLoading(menuListener.fragment.getActivity());
		menuListener.fragment.confirmReceipt(position);
	}
}
