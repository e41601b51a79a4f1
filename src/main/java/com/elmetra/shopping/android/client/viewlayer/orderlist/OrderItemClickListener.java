/*
 * Opens OrderDetailActivity for the tapped order, passing its uuid, and records the row index in
 * requestPosition. Request code 2 routes the result to OrderListFragment.onActivityResult, which
 * removes that row when the detail screen returns RESULT_OK.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.order2.ChildClickCallback;
import com.elmetra.shopping.android.client.viewlayer.order.detail.OrderDetailActivity;

final class OrderItemClickListener implements ChildClickCallback {
	final OrderListFragment fragment;

	OrderItemClickListener(OrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int childPosition) {
		Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
		// The child position is used directly as an index into the fragment's orders list.
		intent.putExtra("uuid", fragment.orders.get(childPosition).getUuid());
		fragment.requestPosition = childPosition;
		fragment.startActivityForResult(intent, 2);
	}
}
