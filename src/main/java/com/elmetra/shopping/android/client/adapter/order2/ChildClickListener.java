/*
 * Click handler bound to one order row that forwards its stored position to the adapter's child
 * callback.
 */
package com.elmetra.shopping.android.client.adapter.order2;

import android.view.View;

final class ChildClickListener implements View.OnClickListener {
	private final int position;
	private final OrderListAdapter orderAdapter;
	
	ChildClickListener(OrderListAdapter orderListAdapter, int p) {
		orderAdapter = orderListAdapter;
		position = p;
	}
	
	@Override
	public void onClick(View v) {
		// The callback is read when the click happens, so a callback set after the row was bound
		// still gets the event.
		orderAdapter.childListener.onItemClick(position);
	}
}
