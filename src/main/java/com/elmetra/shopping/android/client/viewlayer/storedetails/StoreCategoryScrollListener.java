/*
 * Fetches the next product page when the category grid is scrolled to its end, using the footer
 * state and StoreCategoryActivity's paging counters to decide.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.view.View;

import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class StoreCategoryScrollListener extends EndlessScrollListener {

    final StoreCategoryActivity activity;

    StoreCategoryScrollListener(StoreCategoryActivity activity) {this.activity = activity;}

    @Override
    public final void onLoadNextPage(View v) {
        super.onLoadNextPage(v);

        LoadState state = RecyclerViewHelper.getFooterViewState(activity.recyclerView);
        // A request is still in flight, so a second one is not sent.
        if (state == LoadState.LOADING) {
            return;
        }

        // With loadedCount 40 and totalCount 45 the next page is requested; at 45 of 45 the footer
        // shows THE_END.
        if (activity.loadedCount < activity.totalCount) {
            /* Can scroll and reached end, then load more data */
            RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 20, LoadState.LOADING);

            // The page number comes from the last server-reported nowPage, so currentPage 2 asks
            // for page 3.
            ShoppingApi.getStoreProducts(activity.storeUuid, activity.categoryUuid,
                    activity.currentPage + 1, new StoreCategoryLoadMoreCallback(activity));
        } else {
            /* Reached Last page. */
            RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 20, LoadState.THE_END);
        }
    }
}
