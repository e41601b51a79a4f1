/*
 * Requests the next page of order messages when the list scrolls to its end, or shows the end
 * footer once the last page came back short.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class OrderMessageLoadMoreListener extends EndlessScrollListener {

    final OrderMessageActivity activity;

    OrderMessageLoadMoreListener(OrderMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNextPage(View view) {
        super.onLoadNextPage(view);
        // The footer is LOADING between the request and OrderMessageLoadCallback's reset, so this
        // check stops duplicate requests.
        if (RecyclerViewHelper.getFooterViewState(activity.recyclerView) != LoadState.LOADING) {
            // Only a full page of 10 means more messages may follow.
            if (activity.pageIndex == 10) {
                RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 10, LoadState.LOADING);
                // False makes the callback append; queryText holds the last message id of the
                // previous page.
                activity.loadOrderMessages(activity.queryText, false);
            } else {
                RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 10, LoadState.THE_END);
            }
        }
    }
}
