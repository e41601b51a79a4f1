/*
 * Drives review paging for EvaluateFragment and turns pull-to-refresh off while the list is
 * moving. When the list reaches its end, the listener either asks for the next page or marks the
 * footer as the end.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import android.util.Log;
import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class EvaluateScrollListener extends EndlessScrollListener {
    final EvaluateFragment fragment;

    EvaluateScrollListener(EvaluateFragment evaluateFragment) {
        super();
        fragment = evaluateFragment;
    }

    @Override
    public final void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Refresh is enabled only in state 0; any other state disables it, so a pull can't start
        // during a scroll.
        if (state == 0) {
            fragment.swipeLayout.setRefreshEnabled(true);
        } else {
            fragment.swipeLayout.setRefreshEnabled(false);
        }
    }

    @Override
    public final void onLoadNextPage(View view) {
        super.onLoadNextPage(view);
        // The LOADING check keeps a second request for the same page from going out while one is
        // pending.
        if (RecyclerViewHelper.getFooterViewState(fragment.recyclerView) != LoadState.LOADING) {

            Log.i("data", "" + fragment.loadedCount);
            Log.i("data", "" + fragment.totalCount);
            // Having loaded 20 of 25 requests currentPage + 1; at 25 of 25 the footer shows
            // THE_END and nothing is sent.
            if (fragment.loadedCount < fragment.totalCount) {
                RecyclerViewHelper.setFooterViewState(fragment.getActivity(), fragment.recyclerView, 10, LoadState.LOADING);
                fragment.loadEvaluates(fragment.currentPage + 1);
            } else {
                RecyclerViewHelper.setFooterViewState(fragment.getActivity(), fragment.recyclerView, 10, LoadState.THE_END);
            }
        }
    }
}
