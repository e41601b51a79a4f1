/*
 * Appends a further page of goods to CategoryListActivity, refreshes the grid and updates the
 * counters that decide whether another page is requested. Failure and a non-null result both set
 * the footer back to NORMAL, releasing the LOADING state that LoadMoreScrollListener checks.
 */
package com.elmetra.shopping.android.client.viewlayer.category;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.RankListData;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class NextPageLoadCallback extends ApiCallback {
    final CategoryListActivity activity;

    NextPageLoadCallback(CategoryListActivity categoryListActivity) {
        this.activity = categoryListActivity;
    }

    @Override
    public void onFailure() {
        // Back to NORMAL so the next scroll to the end asks again for the same page, since nowPage
        // was not advanced.
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }

    @Override
    public void onSuccess(BaseEntity result) {
        RankListData rankListData = ((RankListData) result);
        if (rankListData != null) {
            activity.goodsList.addAll(rankListData.getDatas());
            // The wrapper is notified rather than goodsAdapter, because the wrapper is the adapter
            // set on the RecyclerView.
            activity.wrapperAdapter.notifyDataSetChanged();
            // Recounted from the whole list, e.g. 20 + 20 = 40 after page 2.
            activity.goodsCount = activity.goodsList.size();
            activity.totalNum = rankListData.getPage().getTotalNum();
            activity.nowPage = rankListData.getPage().getNowPage();
            RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL); // 初始化尾部视图
        }
    }
}
