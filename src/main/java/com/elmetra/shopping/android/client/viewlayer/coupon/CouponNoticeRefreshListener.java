/*
 * On pull-to-refresh, asks for the first page of notices with an empty offset and refresh true, so
 * the callback clears the list before adding.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

final class CouponNoticeRefreshListener implements OnRefreshListener {
	final CouponNoticeActivity activity;

	CouponNoticeRefreshListener(CouponNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.loadCouponNotices("", true);
	}
}
