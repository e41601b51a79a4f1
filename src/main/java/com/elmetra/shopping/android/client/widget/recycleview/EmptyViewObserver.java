/*
 * Forwards the adapter changes that can alter the item count to
 * RecyclerViewEmptySupport.updateEmptyView. Range changes and moves keep the count and fall to the
 * base class methods, which do nothing.
 */
package com.elmetra.shopping.android.client.widget.recycleview;

import android.support.v7.widget.RecyclerView;

/**
 * 数据变化时更新 RecyclerViewEmptySupport 的空视图
 */
final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

	final RecyclerViewEmptySupport recyclerView;

	EmptyViewObserver(RecyclerViewEmptySupport recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void onChanged() {
		recyclerView.updateEmptyView();
	}

	@Override
	public void onItemRangeInserted(int positionStart, int itemCount) {
		recyclerView.updateEmptyView();
	}

	@Override
	public void onItemRangeRemoved(int positionStart, int itemCount) {
		recyclerView.updateEmptyView();
	}
}
