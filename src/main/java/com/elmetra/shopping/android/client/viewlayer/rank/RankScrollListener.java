/*
 * When the grid scrolls near its end, decides whether to mark the list finished or to request the
 * next ranking page.
 */
package com.elmetra.shopping.android.client.viewlayer.rank;

import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class RankScrollListener extends EndlessScrollListener {
	final RankListActivity activity;
	RankScrollListener(RankListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadNextPage(View view) {
		super.onLoadNextPage(view);
		// 加载中，不做任何操作
		LoadState loadState = RecyclerViewHelper.getFooterViewState(activity.recyclerView);
		if (loadState == LoadState.LOADING) {
			return;
		}
		
		// 如果已经加载了所有
		if (activity.loadedCount >= activity.totalCount) {
			RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView,30, LoadState.THE_END);
		}
		else {
			// 设置加载状态，并且开始加载
			RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView,30, LoadState.LOADING);
			activity.loadPage(activity.currentPage + 1);
		}
	}
}
