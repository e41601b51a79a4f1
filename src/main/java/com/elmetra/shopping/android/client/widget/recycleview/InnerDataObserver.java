/*
 * Turns every change reported by the wrapped adapter, however fine-grained, into
 * notifyDataSetChanged on the WrapperAdapter, so inner positions never need shifting past header
 * rows. The cost is a full rebind instead of per-item updates.
 */
package com.elmetra.shopping.android.client.widget.recycleview;

import android.support.v7.widget.RecyclerView;

/**
 * 内部 adapter 的数据变化时刷新整个 WrapperAdapter
 */
final class InnerDataObserver extends RecyclerView.AdapterDataObserver {

	final WrapperAdapter adapter;

	InnerDataObserver(WrapperAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemRangeChanged(int positionStart, int itemCount) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemRangeInserted(int positionStart, int itemCount) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemRangeRemoved(int positionStart, int itemCount) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
		adapter.notifyDataSetChanged();
	}
}
