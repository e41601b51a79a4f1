/*
 * Drives paging and gestures for the money list: at the end of the list it requests the next page
 * or marks the end, and it allows pull-to-refresh only while the list is idle.
 */
package com.elmetra.shopping.android.client.viewlayer.money;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class MoneyScrollListener extends EndlessScrollListener {
    final MoneyActivity activity;

    MoneyScrollListener(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadNextPage(View footer) {
        super.onLoadNextPage(footer);
        // The LOADING check stops repeat requests while one is in flight, since MoneyLoadCallback
        // resets the footer to NORMAL. E.g. loadedCount 20, totalCount 35 and currentPage 2
        // request page 3; at 35 of 35 the footer shows THE_END.
        if (RecyclerViewHelper.getFooterViewState(activity.recyclerView) != LoadState.LOADING) {
            if (activity.loadedCount < activity.totalCount) {
                RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 10, LoadState.LOADING);
                activity.loadMoney(activity.currentPage + 1, false);
            } else {
                RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 10, LoadState.THE_END);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(int newState) {
        super.onScrollStateChanged(newState);
        // Refresh is disabled during drags and flings so a scroll gesture does not also start
        // pull-to-refresh.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.swipeLayout.setRefreshEnabled(true);
        } else {
            activity.swipeLayout.setRefreshEnabled(false);
        }
    }
}
