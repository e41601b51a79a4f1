/*
 * List view that lays out every row at full height for nesting in a scrolling parent, takes no
 * focus, and does no touch handling of its own.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class OrderListView extends ListView {

	public OrderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Each constructor clears focusability so the list doesn't take focus from its parent.
		this.setFocusable(false);
	}

	public OrderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);
	}

	public OrderListView(Context context) {
		super(context);
		setFocusable(false);
	}

	/**
	 * 重写该方法，达到使ListView适应ScrollView的效果
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large size makes ListView measure every row, so its height is the
		// sum of all items.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false without calling super means the list neither scrolls nor tracks pressed
		// rows; the touch goes back up to the parent.
		return false;
	}

}
