/*
 * Scroll listener meant to be subclassed. Every state change first goes to the
 * onScrollStateChanged(int) hook. When scrolling stops with the last item visible under a
 * LinearLayoutManager, including a GridLayoutManager, onLoadNextPage receives the RecyclerView.
 * Both hooks do nothing here.
 */
package com.elmetra.shopping.android.client.widget.recycleview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表停在最后一项时调用 onLoadNextPage；每次滚动状态变化调用 onScrollStateChanged(int)。
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		onScrollStateChanged(newState);
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		// Only a list that has come to rest with laid-out children is checked; other layout
		// managers never trigger a load.
		if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager
				&& layoutManager.getChildCount() > 0) {
			// For example, with 21 items a last visible position of 20 reaches itemCount - 1 and
			// triggers a load, and it does so again each time the list settles at the end.
			int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
			// An idle footer has no height: at the end of the list it is not partly visible, only
			// completely.
			if (last >= layoutManager.getItemCount() - 1
					|| ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
				onLoadNextPage(recyclerView);
			}
		}
	}

	public void onLoadNextPage(View view) {
	}

	public void onScrollStateChanged(int newState) {
	}
}
