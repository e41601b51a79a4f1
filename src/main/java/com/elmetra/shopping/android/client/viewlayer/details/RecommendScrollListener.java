/*
 * Drives paging for RecommendListActivity. When the end of the grid is reached, it either marks
 * the footer THE_END or sets it to LOADING and asks the activity to load pageNumber + 1.
 * RecommendListCallback applies that page and resets the footer.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

/**
 * Requests the next page of RecommendListActivity when the end of the grid is reached.
 */
final class RecommendScrollListener extends EndlessScrollListener {

    final RecommendListActivity activity;

    RecommendScrollListener(RecommendListActivity recommendListActivity) {
        super();
        activity = recommendListActivity;
    }

    @Override
    public final void onLoadNextPage(View view) {
        super.onLoadNextPage(view);
        // 加载中，不重复请求
        if (RecyclerViewHelper.getFooterViewState(activity.recyclerView) == LoadState.LOADING) {
            return;
        }
        // pageIndex counts loaded items, so the list is complete once it reaches totalCount. For
        // example, 60 loaded of 60 ends paging, while 30 of 60 requests the next page.
        if (activity.pageIndex >= activity.totalCount) {
            RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 30, LoadState.THE_END);
        } else {
            // The footer goes to LOADING before the request, so further scroll events hit the
            // guard above until the callback sets it back to NORMAL.
            RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 30, LoadState.LOADING);
            activity.loadPage(activity.pageNumber + 1);
        }
    }
}
