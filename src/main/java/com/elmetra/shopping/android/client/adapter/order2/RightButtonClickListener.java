/*
 * Click handler for an order row's right action button. It passes its stored position and the
 * button's current label to the adapter's right listener.
 */
package com.elmetra.shopping.android.client.adapter.order2;

import android.view.View;
import android.widget.TextView;

final class RightButtonClickListener implements View.OnClickListener {
	private final int position;
	private final OrderListAdapter orderAdapter;
	
	RightButtonClickListener(OrderListAdapter orderListAdapter, int p) {
		orderAdapter = orderListAdapter;
		position = p;
	}
	
	@Override
	public void onClick(View v) {
		// The label tells the receiver which action the button showed, since the adapter changes
		// it by order state and comment state.
		String str = ((TextView) v).getText().toString();
		orderAdapter.rightListener.onButtonClick(position ,str);
	}
}
