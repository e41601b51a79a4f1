/*
 * Loads the next page of a category's goods when EndlessScrollListener calls onLoadNextPage. The
 * footer state works as a lock, so a new request starts only when no load is in progress. It reads
 * the paging counters on CategoryListActivity and hands the result to NextPageLoadCallback, which
 * resets the footer.
 */
package com.elmetra.shopping.android.client.viewlayer.category;

import android.view.View;

import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class LoadMoreScrollListener extends EndlessScrollListener {

    final CategoryListActivity activity;

    LoadMoreScrollListener(CategoryListActivity categoryListActivity) {
        this.activity = categoryListActivity;
    }

    @Override
    public final void onLoadNextPage(View currentPageView) {
        super.onLoadNextPage(currentPageView);

        // 获取当前加载状态
        LoadState currentState = RecyclerViewHelper.getFooterViewState(activity.recyclerView);

        // 正在加载，则 return
        if (currentState == LoadState.LOADING) {
            // A request is already running, and its callback will set the footer back to NORMAL.
            return;
        }

        // Example: goodsCount 20, totalNum 45 and nowPage 1 request page 2. Once goodsCount
        // reaches 45, the end footer is shown instead.
        if (activity.goodsCount < activity.totalNum) {
            // 设置加载模式，显示 “正在加载...” 尾部视图
            RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 30, LoadState.LOADING);

            // 开始加载数据
            ShoppingApi.getCategoryProducts(activity.categoryUuid, activity.nowPage + 1, new NextPageLoadCallback(activity));
        } else {

            // 设置加载模式，显示 “已经全部加载” 尾部视图
            RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 30, LoadState.THE_END);
        }
    }
}
