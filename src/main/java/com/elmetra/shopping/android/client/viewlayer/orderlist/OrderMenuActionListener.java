/*
 * Handles taps on the right-side button of an order row, choosing by the button label. "付款" opens
 * PayChannelActivity with the formatted pay amount and the order uuid. "评价商品" records the row and
 * opens UserCommentActivity for a result with request code 1. "确认收货" shows a ConfirmDialog whose
 * ReceiptConfirmCallback later calls confirmReceipt. Any other label does nothing.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.order2.RightButtonListener;
import com.elmetra.shopping.android.client.utils.ConfirmDialog;
import com.elmetra.shopping.android.client.utils.PriceFormatter;
import com.elmetra.shopping.android.client.viewlayer.pay.PayChannelActivity;
import com.elmetra.shopping.android.client.viewlayer.usercomment.UserCommentActivity;

final class OrderMenuActionListener implements RightButtonListener {
	final OrderListFragment fragment;

	OrderMenuActionListener(OrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onButtonClick(int position, String name) {
		if (name.equals("付款")) {
			// actionMenu付款
			Intent intent = new Intent(fragment.getActivity(), PayChannelActivity.class);
			// The empty-string prefix makes the extra a String whatever type formatDouble returns.
			intent.putExtra("price",
					"" + PriceFormatter.formatDouble(fragment.orders.get(position).getPayMoney()));
			Log.e("money", PriceFormatter.formatDouble(fragment.orders.get(position).getPayMoney()));
			intent.putExtra("order", fragment.orders.get(position).getUuid());
			intent.putExtra("isFromOrder", true);
			fragment.startActivity(intent);
		} else if (name.equals("评价商品")) {
			// actionMenu评论
			fragment.clickedPosition = position;
			Intent intent = new Intent(fragment.getActivity(), UserCommentActivity.class);
			// Reset first so the loop builds a fresh comma-separated list: detail uuids a, b, c
			// give "a,b,c", and an order with no details leaves the value null.
			fragment.orderIds = null;
			for (int i = 0; i < fragment.orders.get(position).getDetailList().size(); i++) {
				if (fragment.orderIds != null) {
					fragment.orderIds = fragment.orderIds + ","
							+ fragment.orders.get(position).getDetailList().get(i).getUuid();
				} else {
					fragment.orderIds = fragment.orders.get(position).getDetailList().get(i).getUuid();
				}
			}
			intent.putExtra("orderIds", fragment.orderIds);
			// Request code 1 routes the result to the review branch of
			// OrderListFragment.onActivityResult.
			fragment.startActivityForResult(intent, 1);
		} else if (name.equals("确认收货")) {
			View dialogView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.dialog_detele_order, null);
			TextView textView = (TextView) dialogView.findViewById(R.id.dialog_content);
			textView.setText("您是否确认已收到所购买的商品？");
			ConfirmDialog confirmDialog = new ConfirmDialog(fragment.getActivity(), dialogView);

			confirmDialog.show();
			// The callback holds this listener so it can reach the fragment, together with the row
			// position.
			confirmDialog.setConfirmCallback(new ReceiptConfirmCallback(this, position));
		}

	}
}
