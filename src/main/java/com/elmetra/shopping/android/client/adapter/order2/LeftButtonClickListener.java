/*
 * Click handler for an order row's left action button. It passes its stored position and the
 * button's current label to the adapter's left listener.
 */
package com.elmetra.shopping.android.client.adapter.order2;

import android.view.View;
import android.widget.TextView;

final class LeftButtonClickListener implements View.OnClickListener {
	private final int position;
	private final OrderListAdapter orderAdapter;
	
	LeftButtonClickListener(OrderListAdapter orderListAdapter, int p) {
		orderAdapter = orderListAdapter;
		position = p;
	}
	
	@Override
	public void onClick(View v) {
		// The label is read at click time, because the adapter sets the button's text from the
		// order state while binding.
		String str = ((TextView) v).getText().toString();
		orderAdapter.leftListener.onButtonClick(position ,str);
	}
}
