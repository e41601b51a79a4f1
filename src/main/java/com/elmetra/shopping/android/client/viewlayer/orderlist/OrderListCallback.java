/*
 * Applies one page of the order list reply to its fragment. On success it dismisses the loading
 * dialog, reports the badge for the all-orders tab, and replaces or appends rows depending on
 * refresh. It then toggles the empty view, re-expands all groups and stores the paging counters
 * that OrderLoadMoreListener reads. On failure it stops both the refresh and load-more indicators
 * and shows the empty view.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.OrderListData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class OrderListCallback extends ApiCallback {
	final OrderListFragment fragment;
	final boolean refresh;

	OrderListCallback(OrderListFragment fragment, boolean refresh) {
		super();
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onFailure() {
		fragment.swipeLayout.setRefreshing(false);
		fragment.listView.finishLoadMore();
		LoadingDialogUtils.dismissLoading();
		fragment.listView.setEmptyView(fragment.rootView.findViewById(R.id.order_empty_view));
	}

	@Override
	public void onSuccess(BaseEntity entity) {
		OrderListData orderList = (OrderListData) entity;
		LoadingDialogUtils.dismissLoading();
		// A null entity only dismisses the loading dialog; the swipe and load-more indicators keep
		// running.
		if (orderList != null) {
			//只有在所有订单界面才会统计和显示badge
			if (fragment.status == null) {
				fragment.badgeListener.onBadgeChanged(orderList.getBadge());
			}
			// Only pull-to-refresh passes true here. Next-page loads append to the list, and
			// visibility reloads have already cleared it.
			if (refresh) {
				fragment.orders.clear();
			}
			fragment.orders.addAll(orderList.getDatas());
			if (fragment.orders != null && fragment.orders.size() > 0) {
				fragment.listView.setEmptyView(null);
			} else {
				fragment.listView.setEmptyView(fragment.rootView
						.findViewById(R.id.order_empty_view));
			}

			// New groups start collapsed in an ExpandableListView, so every group is expanded
			// again after each load.
			fragment.expandAllGroups();
			fragment.adapter.notifyDataSetChanged();
			fragment.totalPages = orderList.getPage().getTotalNum();
			fragment.currentPageNum = orderList.getPage().getNowPage();
			// OrderLoadMoreListener compares this count with totalPages to decide whether to
			// request another page.
			fragment.loadedCount = fragment.orders.size();
			fragment.listView.finishLoadMore();
			fragment.swipeLayout.setRefreshing(false);

		}
	}
}
