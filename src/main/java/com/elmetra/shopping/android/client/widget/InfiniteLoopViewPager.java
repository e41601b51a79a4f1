/*
 * Pager that, when its adapter is an InfinitePagerAdapter, shifts every requested page by a large
 * offset into the adapter's range, and that pauses banner auto-scroll through static flags on
 * HomeFragment while a finger is down. setup must run before any touch arrives, because
 * dispatchTouchEvent uses the handler without a null check. On release or cancel it clears the
 * handler's queue and posts message 1 after 500 ms.
 */
package com.elmetra.shopping.android.client.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elmetra.shopping.android.client.adapter.home.InfinitePagerAdapter;
import com.elmetra.shopping.android.client.viewlayer.main.HomeFragment;

/**
 * 无限循环viewpager
 *
 */
public class InfiniteLoopViewPager extends ViewPager {
	public InfiniteLoopViewPager(Context context) {
		super(context);
	}
	public InfiniteLoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Context context;
	private Handler handler;

	/**
	 * Stores the handler that touch dispatch uses, then sets the adapter, which also jumps to the
	 * offset start page.
	 */
	public final void setup(Activity activity, Handler handler, PagerAdapter adapter) {
		this.context = activity;
		this.handler = handler;
		setAdapter(adapter);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Removing with a null token drops every pending callback and message, so no scheduled
			// scroll step fires while pressed.
			HomeFragment.autoScrollEnabled = false;
			HomeFragment.bannerTouched = true;
			handler.removeCallbacksAndMessages(null);
			break;
		case MotionEvent.ACTION_MOVE:
			HomeFragment.bannerTouched = false;
			HomeFragment.autoScrollEnabled = false;
			handler.removeCallbacksAndMessages(null);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			HomeFragment.autoScrollEnabled = true;// 恢复自动滚动
			HomeFragment.bannerTouched = false;
			handler.removeCallbacksAndMessages(null);
			// Cancel falls through to the up case, so an interrupted gesture also re-posts; the
			// removal just before keeps only one message pending.
			handler.sendEmptyMessageDelayed(1, 500);
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		// Routed through the overridden setCurrentItem, so a new adapter starts at the offset page
		// rather than raw page 0.
		setCurrentItem(0);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return super.onTouchEvent(ev);
	}
	@Override
	public void setCurrentItem(int item) {
		// Stays 0 for other adapters, so they behave as a plain pager with the item taken modulo
		// the count.
		int currentItem = 0;
		if (getAdapter() instanceof InfinitePagerAdapter) {
			currentItem = 100000 * ((InfinitePagerAdapter) getAdapter()).getRealCount();
		}
		// Example: with getCount() 1000000 and getRealCount() 5 the offset is 500000, so item 7
		// becomes 7 % 1000000 + 500000 = 500007. The modulo needs a non-empty adapter.
		super.setCurrentItem(item % getAdapter().getCount() + currentItem);
	}
	@Override
	public void setOffscreenPageLimit(int limit) {
		super.setOffscreenPageLimit(limit);
	}
}
