/*
 * Pairs with AfterLogCallback. At the end of the list it checks that no load is running, then
 * either requests more from activity.cursor or shows THE_END. It also switches pull-to-refresh on
 * only in scroll state 0.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

/**
 * Loads the next page of the after-sale log; only a full page of 10 asks for more.
 */
final class AfterLogScrollListener extends EndlessScrollListener {

    final AfterLogActivity activity;

    AfterLogScrollListener(AfterLogActivity afterLogActivity) {
        activity = afterLogActivity;
    }

    @Override
    public final void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Pull-to-refresh only while the list is idle
        activity.swipeLayout.setRefreshEnabled(state == 0);
    }

    @Override
    public final void onLoadNextPage(View view) {
        super.onLoadNextPage(view);
        if (RecyclerViewHelper.getFooterViewState(activity.recyclerView) != LoadState.LOADING) {
            // Any smaller page, such as 7 rows or 0, is treated as the last one. A final page of
            // exactly 10 costs one more request, which returns 0 and ends paging.
            if (activity.page == 10) {
                // LOADING is set before loadLogs so the guard above blocks repeat requests until
                // the callback resets the footer to NORMAL.
                RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 10, LoadState.LOADING);
                activity.loadLogs(activity.cursor);
            } else {
                RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 10, LoadState.THE_END);
            }
        }
    }
}
