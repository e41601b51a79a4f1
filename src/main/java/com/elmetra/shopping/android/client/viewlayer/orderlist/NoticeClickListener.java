/*
 * Click handler for the message icon in the title bar of OrderListActivity. Each click starts
 * OrderNoticeActivity above the order list with an intent that carries no extras.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import android.content.Intent;
import android.view.View;

import com.elmetra.shopping.android.client.viewlayer.notice.OrderNoticeActivity;

final class NoticeClickListener implements View.OnClickListener {
	final OrderListActivity activity;

	NoticeClickListener(OrderListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OrderNoticeActivity.class);
		activity.startActivity(intent);
	}
}
