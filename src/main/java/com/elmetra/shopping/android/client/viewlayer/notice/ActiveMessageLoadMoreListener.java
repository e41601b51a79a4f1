package com.elmetra.shopping.android.client.viewlayer.notice;

import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

/**
 * On a footer click, requests the page after queryText, or marks the list finished.
 */
final class ActiveMessageLoadMoreListener extends EndlessScrollListener {

    final ActiveMessageActivity activity;

    ActiveMessageLoadMoreListener(ActiveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNextPage(View view) {
        super.onLoadNextPage(view);
            // Skipped while a request is in flight, so repeated clicks send nothing extra.
            if (RecyclerViewHelper.getFooterViewState(activity.recyclerView) != LoadState.LOADING) {
                // Only a full page of 10 means more messages may follow.
                if (activity.pageIndex == 10) {
                    // The callback sets the state back to NORMAL once the page arrives. A last page
                    // of 7 falls to the else branch and shows THE_END.
                    RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 10, LoadState.LOADING);
                    activity.loadActiveMessages(activity.queryText);
                } else {
                    RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 10, LoadState.THE_END);
                }
        }
    }
}
