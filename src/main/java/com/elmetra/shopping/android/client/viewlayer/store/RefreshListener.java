/*
 * Handles the pull-to-refresh gesture by reloading page 1, which makes StoreListCallback replace
 * the list rather than append to it.
 */
package com.elmetra.shopping.android.client.viewlayer.store;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

final class RefreshListener implements OnRefreshListener {

	final StoreListFragment owner;

	RefreshListener(StoreListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onRefresh() {
		owner.loadStores(1);
	}
}
