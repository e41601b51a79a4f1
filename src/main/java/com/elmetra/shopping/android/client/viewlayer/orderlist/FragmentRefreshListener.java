/*
 * Pull-to-refresh handler. It re-enables the list footer, which OrderLoadMoreListener turns off
 * after the last page, and reloads page 1 with refresh set, so the old rows are cleared when the
 * reply arrives.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

final class FragmentRefreshListener implements OnRefreshListener {
	final OrderListFragment fragment;

	FragmentRefreshListener(OrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.listView.setFooterEnabled(true);
		fragment.loadOrders(1, true);
	}
}
