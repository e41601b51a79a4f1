/*
 * Makes header and footer positions span a whole grid row, and every other position one column.
 */
package com.elmetra.shopping.android.client.widget.recycleview;

import android.support.v7.widget.GridLayoutManager;

/**
 * 网格列表里头部和尾部占满一行
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

	private final WrapperAdapter adapter;
	/**
	 * Must equal the GridLayoutManager's span count; with 2, a header at position 0 returns 2 and
	 * items return 1.
	 */
	private final int spanCount;

	public GridSpanSizeLookup(WrapperAdapter adapter, int spanCount) {
		this.adapter = adapter;
		this.spanCount = spanCount;
	}

	@Override
	public int getSpanSize(int position) {
		return adapter.isHeader(position) || adapter.isFooter(position) ? spanCount : 1;
	}
}
