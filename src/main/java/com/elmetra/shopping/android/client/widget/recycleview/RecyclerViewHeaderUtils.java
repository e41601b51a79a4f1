/*
 * Adds a header only when the list's adapter is a WrapperAdapter that has none yet, so repeated
 * calls never stack headers; any other adapter, or none, is left alone.
 */
package com.elmetra.shopping.android.client.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给使用 WrapperAdapter 的列表设置头部
 */
public final class RecyclerViewHeaderUtils {

	/** 列表还没有头部时加上 header */
	public static void setHeaderView(RecyclerView recyclerView, View header) {
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		if (adapter instanceof WrapperAdapter && ((WrapperAdapter) adapter).getHeadersCount() == 0) {
			((WrapperAdapter) adapter).addHeaderView(header);
		}
	}
}
