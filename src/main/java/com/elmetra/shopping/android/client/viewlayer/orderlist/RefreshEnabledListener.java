/*
 * Copies the list's top-state toggle onto the swipe layout: a true flag enables pull-to-refresh,
 * and false disables it. OrderListFragment registers this listener in onCreateView.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import com.elmetra.shopping.android.client.widget.OnToggleListener;

final class RefreshEnabledListener implements OnToggleListener {
	final OrderListFragment fragment;

	RefreshEnabledListener(OrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onToggled(boolean isTurnoff) {
		if (isTurnoff) {
			fragment.swipeLayout.setRefreshEnabled(true);
		} else {
			fragment.swipeLayout.setRefreshEnabled(false);
		}
	}
}
