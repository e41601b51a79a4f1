/*
 * Receives each page of promotion goods requested by ProListDataActivity.loadPage. Success appends
 * the page to goodsList, refreshes the paging counters and resets the footer. Failure only resets
 * the footer, so a later onLoadNextPage is not blocked and asks for the same page again, because
 * currentPage is unchanged.
 */
package com.elmetra.shopping.android.client.viewlayer.promotions;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.RankListData;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

/**
 * 获取商品列表信息
 */

final class GoodsListCallback extends ApiCallback {

    final ProListDataActivity activity;

    GoodsListCallback(ProListDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseEntity result) {
        RankListData rankListData = (RankListData) result;
        activity.goodsList.addAll(rankListData.getDatas());
        activity.wrapperAdapter.notifyDataSetChanged();

        // Counted from the list after appending: 20 goods already shown plus a page of 20 gives
        // 40, which LoadMoreScrollListener compares with totalCount.
        activity.loadedCount = activity.goodsList.size();
        activity.totalCount = rankListData.getPage().getTotalNum();
        activity.currentPage = rankListData.getPage().getNowPage();
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }

    @Override
    public final void onFailure() {
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }
}
