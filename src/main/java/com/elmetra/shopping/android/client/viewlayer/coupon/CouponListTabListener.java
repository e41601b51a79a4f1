/*
 * Serves as the CouponStatusAdapter's listener for one coupon tab, holding the CouponListFragment
 * it belongs to.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import com.elmetra.shopping.android.client.adapter.order.CouponStatusListener;

final class CouponListTabListener implements CouponStatusListener {
	final CouponListFragment fragment;

	CouponListTabListener(CouponListFragment couponFragment) {
		this.fragment = couponFragment;
	}
}
