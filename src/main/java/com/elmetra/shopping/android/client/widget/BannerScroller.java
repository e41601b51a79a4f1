/*
 * A Scroller that, once apply() is called, replaces every requested scroll duration with 800 ms.
 * attachTo installs it in a ViewPager by writing the pager's private mScroller field through
 * reflection, so the pager's own scrolls then pass through startScroll here.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 轮播图翻页用的 Scroller：apply() 之后每次翻页用固定的较长时长，attachTo 把它换进 ViewPager。
 */
public final class BannerScroller extends Scroller {
	/** apply() 后的翻页时长，毫秒 */
	private static final int BANNER_DURATION = 800;
	/**
	 * 0 means apply() has not been called, and startScroll then passes the caller's duration
	 * through unchanged.
	 */
	private int duration = 0;

	public BannerScroller(Context context) {
		super(context, new DecelerateInterpolator());
	}

	/** 翻页改用 BANNER_DURATION，不再随滑动距离变化 */
	public final void apply() {
		duration = BANNER_DURATION;
	}

	/** 替换 ViewPager 内部的 mScroller */
	public final void attachTo(ViewPager viewPager) {
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(viewPager, this);
		} catch (Exception e) {
			// If the field cannot be found or set, the error is only printed and the pager keeps
			// its own scroller.
			e.printStackTrace();
		}
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int d) {
		super.startScroll(startX, startY, dx, dy, duration > 0 ? duration : d);
	}
}
