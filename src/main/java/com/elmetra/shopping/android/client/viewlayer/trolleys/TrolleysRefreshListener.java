/*
 * Pull-to-refresh listener. The spinner it starts is stopped in TrolleysCartListCallback, on
 * success and on failure alike.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

/**
 * Pull-to-refresh refetches the cart.
 */
final class TrolleysRefreshListener implements OnRefreshListener {

	final TrolleysFragment fragment;

	TrolleysRefreshListener(TrolleysFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.requestCarts();
	}
}
