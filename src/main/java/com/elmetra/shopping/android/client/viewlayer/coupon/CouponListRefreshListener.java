/*
 * On pull-to-refresh, reloads this tab from the first page and passes refresh true to the
 * callback.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

final class CouponListRefreshListener implements OnRefreshListener {
	final CouponListFragment fragment;

	CouponListRefreshListener(CouponListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.loadCoupons(null, true);
	}
}
