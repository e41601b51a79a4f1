/*
 * Handles taps on the left-side button of an order row. Only the "取消订单" label does anything: it
 * inflates the delete-order dialog layout, sets the question text, and shows a ConfirmDialog. A
 * CancelConfirmCallback for that row later calls the fragment's cancelOrder. Any other label is
 * ignored.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.order2.LeftButtonListener;
import com.elmetra.shopping.android.client.utils.ConfirmDialog;

final class OrderActionListener implements LeftButtonListener {
	final OrderListFragment fragment;

	OrderActionListener(OrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onButtonClick(int position, String name) {
		//相应左侧的按钮的名字的点击事件
		if (name.equals("取消订单")) {
			// actionMenu取消
			View dialogView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.dialog_detele_order, null);
			TextView textView = (TextView) dialogView.findViewById(R.id.dialog_content);
			textView.setText("您是否确认取消此订单？");
			ConfirmDialog confirmDialog = new ConfirmDialog(fragment.getActivity(), dialogView);

			confirmDialog.show();
			// The callback holds this listener, through which it reaches the fragment, together
			// with the row position.
			confirmDialog.setConfirmCallback(new CancelConfirmCallback(this, position));

		}
	}
}
