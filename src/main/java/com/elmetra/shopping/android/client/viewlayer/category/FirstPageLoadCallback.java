/*
 * Handles page 1 of a category's goods. It stores the list, builds the grid through showGoods and
 * records the paging counters that LoadMoreScrollListener later compares. On failure nothing
 * happens, and the grid stays without an adapter.
 */
package com.elmetra.shopping.android.client.viewlayer.category;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.RankListData;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class FirstPageLoadCallback extends ApiCallback {
    final CategoryListActivity activity;

    FirstPageLoadCallback(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {

    }

    @Override
    public final void onSuccess(BaseEntity result) {
        RankListData rankListData = ((RankListData) result);
        // A null result leaves the activity with no adapter and no scroll listener, because
        // showGoods never runs.
        if (rankListData != null) {
            activity.goodsList = rankListData.getDatas();
            activity.showGoods(activity.goodsList);
            activity.goodsCount = activity.goodsList.size();
            // Example: totalNum 45 with 20 goods loaded on nowPage 1 means the next scroll to the
            // end asks for page 2.
            activity.totalNum = rankListData.getPage().getTotalNum();
            activity.nowPage = rankListData.getPage().getNowPage();
            // NORMAL here keeps the first load-more check from stopping at the LOADING guard.
            RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL); // 初始化尾部视图
        }
    }
}
