/*
 * Receives one store-list page requested by StoreListFragment.loadStores and merges it into the
 * fragment's shared list and paging counters. It ends the refresh spinner and returns the footer
 * to NORMAL on success and failure alike, which lets StoreLoadMoreListener ask for the next page.
 */
package com.elmetra.shopping.android.client.viewlayer.store;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreListModel;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class StoreListCallback extends ApiCallback {

	final StoreListFragment fragment;
	final int requestPage;

	StoreListCallback(StoreListFragment fragment, int requestPage) {
		this.fragment = fragment;
		this.requestPage = requestPage;
	}

	@Override
	public final void onSuccess(BaseEntity object) {
		StoreListModel model = (StoreListModel) object;
		fragment.refreshLayout.setRefreshing(false);
		if (model != null && model.getDatas() != null) {
			// Page 1 comes from a first load or a pull-to-refresh, so the old rows are cleared and
			// replaced; later pages are appended.
			if (requestPage == 1) {
				fragment.stores.clear();
			}
			fragment.stores.addAll(model.getDatas());
			fragment.wrapperAdapter.notifyDataSetChanged();
			// StoreLoadMoreListener compares loadedCount against totalCount to decide between
			// fetching currentPage + 1 and showing the end footer.
			fragment.loadedCount = fragment.stores.size();
			fragment.totalCount = model.getPage().getTotalNum();
			fragment.currentPage = model.getPage().getNowPage();
		}

		// Resetting the footer from LOADING is what lets the next load-more request through; if
		// the reset were skipped, further paging would stop.
		RecyclerViewHelper.setFooterViewState(fragment.recyclerView,
				LoadState.NORMAL);
	}

	@Override
	public final void onFailure() {
		fragment.refreshLayout.setRefreshing(false);
		RecyclerViewHelper.setFooterViewState(fragment.recyclerView,
				LoadState.NORMAL);
	}
}
