/*
 * Runs when the store list is scrolled to its end and asks the fragment for the next page while
 * stores remain. Otherwise it shows the end footer. A footer already in LOADING blocks duplicate
 * requests until StoreListCallback resets it.
 */
package com.elmetra.shopping.android.client.viewlayer.store;

import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class StoreLoadMoreListener extends EndlessScrollListener {

	final StoreListFragment fragment;

	StoreLoadMoreListener(StoreListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadNextPage(View view) {
		super.onLoadNextPage(view);
		// 已在加载中时不重复请求
		if (RecyclerViewHelper.getFooterViewState(fragment.recyclerView) == LoadState.LOADING) {
			return;
		}

		// Example: with 20 of 45 stores loaded and currentPage 1, the footer turns to LOADING and
		// page 2 is requested; with 45 of 45 loaded, the footer turns to THE_END.
		if (fragment.loadedCount < fragment.totalCount) {
			RecyclerViewHelper.setFooterViewState(fragment.getActivity(),
					fragment.recyclerView, 20,
					LoadState.LOADING);
			fragment.loadStores(fragment.currentPage + 1);
		} else {
			RecyclerViewHelper.setFooterViewState(fragment.getActivity(),
					fragment.recyclerView, 20,
					LoadState.THE_END);
		}
	}
}
