/*
 * Reads and sets the state of the LoadingFooter that a WrapperAdapter holds as its first footer
 * view. Each method finds the footer through findFooter, and only the Activity overload creates
 * and adds a footer when none is there.
 */
package com.elmetra.shopping.android.client.widget.recycleview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 读写列表尾部的加载状态。列表的 adapter 须为 WrapperAdapter。
 */
public final class RecyclerViewHelper {

	/** 没有尾部时为 NORMAL */
	public static LoadState getFooterViewState(RecyclerView recyclerView) {
		LoadingFooter footer = findFooter(recyclerView);
		return footer == null ? LoadState.NORMAL : footer.getState();
	}

	/** 只改已有尾部的状态 */
	public static void setFooterViewState(RecyclerView recyclerView, LoadState state) {
		LoadingFooter footer = findFooter(recyclerView);
		if (footer != null) {
			footer.setState(state);
		}
	}

	/** 条目不足一页时不显示尾部；否则没有尾部就加上，再设置状态 */
	public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize,
			LoadState state) {
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		if (activity == null || !(adapter instanceof WrapperAdapter)) {
			return;
		}
		WrapperAdapter wrapperAdapter = (WrapperAdapter) adapter;
		// With fewer inner items than a page, e.g. 12 items and pageSize 20, the method returns
		// before touching any footer, so an existing footer keeps its old state.
		if (wrapperAdapter.getInnerAdapter().getItemCount() < pageSize) {
			return;
		}
		LoadingFooter footer = findFooter(recyclerView);
		if (footer == null) {
			footer = new LoadingFooter(activity);
			wrapperAdapter.addFooterView(footer);
		}
		footer.setState(state);
		// The footer is the last adapter position, so scrolling there brings the loading footer
		// into view.
		if (state == LoadState.LOADING) {
			recyclerView.scrollToPosition(wrapperAdapter.getItemCount() - 1);
		}
	}

	private static LoadingFooter findFooter(RecyclerView recyclerView) {
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		if (adapter instanceof WrapperAdapter) {
			View footer = ((WrapperAdapter) adapter).getFooterView();
			if (footer instanceof LoadingFooter) {
				return (LoadingFooter) footer;
			}
		}
		return null;
	}
}
