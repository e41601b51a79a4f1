/*
 * A pull-to-refresh gesture reloads page 1, which the page callback treats as replacing the whole
 * list.
 */
package com.elmetra.shopping.android.client.viewlayer.live;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

final class LiveListRefreshListener implements OnRefreshListener {
	final LiveListActivity activity;
	
	LiveListRefreshListener(LiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.loadPage(1);
	}
}
