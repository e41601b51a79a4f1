/*
 * RecyclerView that switches between itself and an empty view. It registers its observer on
 * whatever adapter is set, moving it off the old one. It recounts on each adapter change, each
 * setEmptyView call and each count change the observer reports. For a WrapperAdapter only the
 * inner adapter's items count, and any headers keep the list visible.
 */
package com.elmetra.shopping.android.client.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 没有数据时显示 emptyView 的 RecyclerView；数据只计内部 adapter 的条目，不计头部和尾部；有头部时列表不隐藏。
 */
public class RecyclerViewEmptySupport extends RecyclerView {

	private View emptyView;
	private final AdapterDataObserver emptyObserver = new EmptyViewObserver(this);

	public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(Adapter adapter) {
		Adapter old = getAdapter();
		if (old != null) {
			// Unregistering keeps a replaced adapter from updating this view later.
			old.unregisterAdapterDataObserver(emptyObserver);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerAdapterDataObserver(emptyObserver);
		}
		updateEmptyView();
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		updateEmptyView();
	}

	public void updateEmptyView() {
		Adapter adapter = getAdapter();
		// Nothing changes until both the empty view and an adapter exist.
		if (emptyView == null || adapter == null) {
			return;
		}
		boolean header = false;
		if (adapter instanceof WrapperAdapter) {
			header = ((WrapperAdapter) adapter).getHeadersCount() > 0;
			adapter = ((WrapperAdapter) adapter).getInnerAdapter();
		}
		boolean empty = adapter.getItemCount() == 0;
		// For example, a wrapper with one header and no inner items shows the empty view and keeps
		// the list visible; with no header, the list is hidden.
		emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		// 有头部时列表留着，头部显示在空视图之上
		setVisibility(empty && !header ? View.GONE : View.VISIBLE);
	}
}
