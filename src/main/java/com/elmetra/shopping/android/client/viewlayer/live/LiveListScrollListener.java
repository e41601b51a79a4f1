/*
 * Enables pull-to-refresh only while the list is idle, and fetches the next page when the end is
 * reached and more rooms remain.
 */
package com.elmetra.shopping.android.client.viewlayer.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class LiveListScrollListener extends EndlessScrollListener {
	final LiveListActivity activity;
	
	LiveListScrollListener(LiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(int newState) {
		super.onScrollStateChanged(newState);
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			activity.swipeLayout.setRefreshEnabled(true);
		} else {
			activity.swipeLayout.setRefreshEnabled(false);
		}
	}

	@Override
	public final void onLoadNextPage(View view) {
		super.onLoadNextPage(view);
		// While the footer already shows loading, further end-of-list events are ignored, so the
		// same page is not requested twice.
		if (RecyclerViewHelper.getFooterViewState(activity.recyclerView) != LoadState.LOADING) {
			if (activity.loadedCount < activity.totalCount) {
				RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView,
						10,
						LoadState.LOADING);
				// The pre-increment stores the new page before the request: currentPage 2 becomes
				// 3, and page 3 is loaded.
				activity.loadPage(++activity.currentPage);
			} else {
				RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView,
						10,
						LoadState.THE_END);
			}
		}
	}
}
