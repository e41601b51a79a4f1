/*
 * Runs when the product grid reaches its end and uses the activity's paging counters to request
 * the next page. The footer state doubles as the in-flight flag: it is LOADING while
 * StoreProductLoadMoreCallback is pending, and that callback puts it back to NORMAL.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.view.View;

import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

/**
 * Requests the next page of the store's products when the grid is scrolled to its end.
 */
final class StoreDetailsScrollListener extends EndlessScrollListener {

    final StoreDetailsActivity activity;

    StoreDetailsScrollListener(StoreDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadNextPage(View v) {
        super.onLoadNextPage(v);

        // A footer already in LOADING means a request is still pending, so repeated end-of-list
        // events send no duplicate request.
        if (RecyclerViewHelper.getFooterViewState(activity.recyclerView) == LoadState.LOADING) {
            return;
        }

        // The counters come from the two product callbacks: with 20 of 45 loaded, page currentPage
        // + 1 is requested; with 45 of 45 loaded, the footer switches to THE_END.
        if (activity.loadedCount < activity.totalCount) {
            RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 20, LoadState.LOADING);
            ShoppingApi.getStoreProductList(activity.storeUuid, activity.currentPage + 1,
                    new StoreProductLoadMoreCallback(activity));
        } else {
            RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 20, LoadState.THE_END);
        }
    }
}
