/*
 * Applies one recommend-list response: goods are appended and the adapter refreshed. The
 * activity's pageIndex, totalCount and pageNumber are then updated; RecommendScrollListener reads
 * them to choose between requesting pageNumber + 1 and showing the end footer. Both outcomes reset
 * the footer to NORMAL, which releases the scroll listener's LOADING guard.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.RankListData;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

/**
 * Appends one page of goods to RecommendListActivity and updates its paging counters.
 */
final class RecommendListCallback extends ApiCallback {

    final RecommendListActivity activity;

    RecommendListCallback(RecommendListActivity recommendListActivity) {
        super();
        activity = recommendListActivity;
    }

    @Override
    public final void onFailure() {
        // On failure the counters stay unchanged, so scrolling to the end again retries the same
        // next page.
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        RankListData data = (RankListData) entity;
        activity.goodsList.addAll(data.getDatas());
        activity.wrapperAdapter.notifyDataSetChanged();
        // 已加载的条数、服务端总数和当前页
        activity.pageIndex = activity.goodsList.size();
        activity.totalCount = data.getPage().getTotalNum();
        activity.pageNumber = data.getPage().getNowPage();
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }
}
