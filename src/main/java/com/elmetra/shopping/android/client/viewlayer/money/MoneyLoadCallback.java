/*
 * Receives the result of one ShoppingApi.getMyMoney request and applies it to the MoneyActivity
 * that made it. On success with error code 0 it updates the message icon, merges the page into
 * dataList, refreshes the paging counters and empty view, and notifies the list. On every outcome
 * it stops the refresh spinner and puts the footer back to NORMAL, which lets MoneyScrollListener
 * issue the next page request.
 */
package com.elmetra.shopping.android.client.viewlayer.money;

import android.view.View;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.money.MoneyModel;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class MoneyLoadCallback extends ApiCallback {
    final MoneyActivity activity;
    /**
     * Fixed per request: true for pull-to-refresh, false for the first load and for next-page
     * loads.
     */
    final boolean refreshing;
    MoneyLoadCallback(MoneyActivity activity, boolean refreshing) {
        this.activity = activity;
        this.refreshing = refreshing;
    }

    @Override
    public final void onFailure() {
        // The refresh spinner is stopped and the footer is reset so a later scroll can load again.
        activity.swipeLayout.setRefreshing(false);
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        MoneyModel result = (MoneyModel) entity;
        // A nonzero error code leaves the list and counters untouched; spinner and footer are reset.
        if (result.getError() == 0) {
            activity.badgeCount = result.getBadge();
            // A positive badge count swaps in the unread-message icon; zero or below restores the
            // plain one.
            if (activity.badgeCount > 0) {
                activity.messageIcon.setImageResource(R.drawable.selector_personal_unmes);
            } else {
                activity.messageIcon.setImageResource(R.drawable.selector_personal_message);
            }
            // Clearing first makes a refresh replace the list with page 1 instead of appending
            // copies of records already shown.
            if (refreshing) {
                activity.dataList.clear();
            }
            activity.dataList.addAll(result.getDatas());
            activity.loadedCount = activity.dataList.size();
            activity.totalCount = result.getPage().getTotalNum();
            // A total of 0 hides the list and shows the empty view; any positive total does the
            // reverse.
            if (activity.totalCount > 0) {
                activity.emptyView.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            }
            // The server's current page becomes the base for the next request, e.g. nowPage 2
            // makes the scroll listener ask for page 3.
            activity.currentPage = result.getPage().getNowPage();
            activity.headerAdapter.notifyDataSetChanged();
        }
        activity.swipeLayout.setRefreshing(false);
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }
}
