/*
 * Decides on each load-more trigger whether to fetch the next page of promotion goods. The footer
 * state serves as the in-flight flag: it is set to LOADING before loadPage and reset by
 * GoodsListCallback, so triggers that arrive while that request runs are ignored.
 */
package com.elmetra.shopping.android.client.viewlayer.promotions;

import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

/**
 * implement to "load more" feature.
 */
 final class LoadMoreScrollListener extends EndlessScrollListener {


    final ProListDataActivity activity;

    LoadMoreScrollListener(ProListDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadNextPage(View view) {
        super.onLoadNextPage(view);
        // A page request is already running
        if (RecyclerViewHelper.getFooterViewState(activity.recyclerView) == LoadState.LOADING) {
            return;
        }

        // While fewer goods are shown than the server's total, currentPage + 1 is requested; once
        // the counts match, the footer shows the end. Before the first reply both counts are 0, so
        // a trigger then also shows the end.
        if (activity.loadedCount < activity.totalCount) {
            RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 30,
                    LoadState.LOADING);
            activity.loadPage(activity.currentPage + 1);
        } else {
            RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 30,
                    LoadState.THE_END);
        }
    }

}
