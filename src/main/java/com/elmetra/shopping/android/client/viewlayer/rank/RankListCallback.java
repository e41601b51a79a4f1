/*
 * Receives the ranking list response and folds it into RankListActivity's goods list and paging
 * counters. On failure it only resets the footer.
 */
package com.elmetra.shopping.android.client.viewlayer.rank;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.RankListData;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class RankListCallback extends ApiCallback {
	final RankListActivity activity;
	RankListCallback(RankListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure() {
		// Leaving LOADING lets the scroll listener request the page again.
		RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
	}
	@Override
	public void onSuccess(BaseEntity entity) {
		RankListData data = (RankListData) entity;
		activity.goodsList.addAll(data.getDatas());
		activity.wrapperAdapter.notifyDataSetChanged();
		// These counters feed RankScrollListener. For example, a first page of 30 items with
		// totalNum 75 and nowPage 1 gives loadedCount 30, so the next scroll near the end asks for
		// page 2.
		activity.loadedCount = activity.goodsList.size();
		activity.totalCount = data.getPage().getTotalNum();
		activity.currentPage = data.getPage().getNowPage();
		// Returning the footer to NORMAL releases the scroll listener's LOADING guard, so another
		// page can be requested.
		RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
	};
}
