/*
 * Handles each store search page for SearchResultActivity. It closes the loading dialog and builds
 * the store list on the first usable response. It then appends the stores and updates the paging
 * counters.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreListModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class SearchStoreCallback extends ApiCallback {
	final SearchResultActivity activity;
	SearchStoreCallback(SearchResultActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure() {
		LoadingDialogUtils.dismissLoading();
		RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
	}
	@Override
	public void onSuccess(BaseEntity entity) {
		StoreListModel data = (StoreListModel) entity;
		LoadingDialogUtils.dismissLoading();
		// A null body or null list resets the footer and leaves the list and counters as they
		// were. Because of this early return, an empty first response never builds the store list.
		if(data == null || data.getDatas() == null){
			RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
			return;
		}
		// Unlike the goods callback, this one sets up the list before the items are added.
		if(this.activity.wrapperAdapter == null){
			activity.setupStoreList();
		}
		activity.storeList.addAll(data.getDatas());
		activity.wrapperAdapter.notifyDataSetChanged();
		// loadedCount counts stores here, because in store mode only storeList is filled.
		activity.loadedCount = activity.storeList.size();
		activity.totalCount = data.getPage().getTotalNum();
		activity.currentPage = data.getPage().getNowPage();
		RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
	};
}
