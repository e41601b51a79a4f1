/*
 * Pager whose swiping can be turned off and on with setScrollable.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MainViewPager extends ViewPager {

	private boolean scrollable = true;

	public MainViewPager(Context context) {
		super(context);
	}

	public MainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollable) {
			return super.onTouchEvent(ev);
		}
		// When disabled it consumes the touch without passing it to ViewPager, so the pages stay
		// put.
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Never intercepts while disabled, so child views still receive every touch.
		return scrollable && super.onInterceptTouchEvent(ev);
	}

}
