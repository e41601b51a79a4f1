/*
 * Load-more handler for the list footer. While fewer orders are loaded than totalPages, it
 * requests currentPageNum + 1; for example, 10 loaded of 25 on page 1 asks for page 2. Otherwise
 * it stops and disables the footer until pull-to-refresh turns it back on.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import com.elmetra.shopping.android.client.widget.OnCompleteListener;

final class OrderLoadMoreListener implements OnCompleteListener {
	final OrderListFragment fragment;

	OrderLoadMoreListener(OrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onComplete() {
		if (fragment.loadedCount < fragment.totalPages) {
			fragment.loadOrders(fragment.currentPageNum + 1, false);
		} else {
			fragment.listView.finishLoadMore();
			fragment.listView.setFooterEnabled(false);
		}
	}
}
