/*
 * Grid view that sizes itself to the full height of all its rows, for nesting inside a scrolling
 * parent.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ListGridview extends GridView {

	public ListGridview(Context context) {
		super(context);
	}

	public ListGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 
	 * 重写该方法，达到使GridView适应ScrollView的效果
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with Integer.MAX_VALUE >> 2, a size that fits in a measure spec's size bits,
		// lets GridView total every row, so the grid never needs to scroll itself.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
