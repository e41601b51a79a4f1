/*
 * Handles each goods search page for SearchResultActivity. It closes the loading dialog, appends
 * the results to goodsList and builds the goods grid on the first success. It then updates the
 * paging counters that SearchResultScrollListener reads.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.RankListData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class SearchGoodsCallback extends ApiCallback {
	final SearchResultActivity activity;
	SearchGoodsCallback(SearchResultActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure() {
		// The loading dialog opened in onCreate is dismissed on failure too; otherwise a failed
		// first request would leave it showing.
		LoadingDialogUtils.dismissLoading();
		RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
	}
	@Override
	public void onSuccess(BaseEntity entity) {
		RankListData data = (RankListData) entity;
		LoadingDialogUtils.dismissLoading();
		activity.goodsList.addAll(data.getDatas());
		// wrapperAdapter stays null until the first successful page, so the grid is built lazily
		// here, after the items are added.
		if(activity.wrapperAdapter == null){
			activity.setupGoodsList();
		}
		activity.wrapperAdapter.notifyDataSetChanged();
		activity.loadedCount = activity.goodsList.size();
		activity.totalCount = data.getPage().getTotalNum();
		activity.currentPage = data.getPage().getNowPage();
		RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
	};
}
