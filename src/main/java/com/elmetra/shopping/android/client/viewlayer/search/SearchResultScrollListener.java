/*
 * When the results list nears its end, either requests the next page for the current search mode
 * or marks the list finished.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class SearchResultScrollListener extends EndlessScrollListener {
	final SearchResultActivity activity;
	SearchResultScrollListener(SearchResultActivity activity){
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
			RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView,20, LoadState.THE_END);
		}
		else {
			// 设置加载状态，并且开始加载
			RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView,20, LoadState.LOADING);
			// isGoodsSearch, fixed in onCreate, decides which API the next page comes from.
			if(activity.isGoodsSearch){
				activity.loadGoods(activity.currentPage + 1);
			}else{
				activity.loadStores(activity.currentPage + 1);
			}
		}		
	}
}
