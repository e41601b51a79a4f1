/*
 * Opens OrderNoticeActivity from CouponActivity when the message icon in its title bar is tapped.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import android.content.Intent;
import android.view.View;

import com.elmetra.shopping.android.client.viewlayer.notice.OrderNoticeActivity;

final class OrderNoticeClickListener implements View.OnClickListener {
	final CouponActivity activity;

	OrderNoticeClickListener(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(activity, OrderNoticeActivity.class);
		activity.startActivity(intent);
	}
}
