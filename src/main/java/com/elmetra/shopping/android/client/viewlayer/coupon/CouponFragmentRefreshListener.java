/*
 * On pull-to-refresh, reloads the claimable coupons from the first page; the null cursor makes the
 * callback replace the list.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

final class CouponFragmentRefreshListener implements OnRefreshListener {
	final CouponFragment fragment;

	CouponFragmentRefreshListener(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		this.fragment.loadCouponsPage(null);
	}
}
