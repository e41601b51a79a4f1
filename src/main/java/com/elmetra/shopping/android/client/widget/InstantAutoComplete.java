/*
 * Auto-complete field that may filter and show suggestions at any text length, and that measures
 * its drop-down against a fixed frame instead of the real window.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class InstantAutoComplete extends AutoCompleteTextView {

	public InstantAutoComplete(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InstantAutoComplete(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean enoughToFilter() {
		return true;
	}
	@Override
	protected void onFocusChanged(boolean flag, int i, Rect rect) {
		super.onFocusChanged(flag, i, rect);
	}
	@Override
	public void getWindowVisibleDisplayFrame(Rect rect) {
		// Overwrites the caller's rect with a fixed 3000 by 3000 area from the origin and never
		// asks the window.
		rect.left = 0;
		rect.right = 3000;
		rect.top = 0;
		rect.bottom = 3000;
	}
}
