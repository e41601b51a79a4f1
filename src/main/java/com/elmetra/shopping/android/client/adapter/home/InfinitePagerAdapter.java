/*
 * Wraps another PagerAdapter to give it an endless page range. It reports Integer.MAX_VALUE pages
 * and maps each page to the wrapped adapter by position modulo the real count, forwarding
 * creation, removal and view matching.
 */
package com.elmetra.shopping.android.client.adapter.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 无限循环的 PagerAdapter：页数取很大的值，第 n 页显示被包装 adapter 的第 n % getRealCount() 页。
 * InfiniteLoopViewPager 据 getRealCount() 把起始页放在中间，两个方向都能一直滑。
 */
public final class InfinitePagerAdapter extends PagerAdapter {
	private PagerAdapter adapter;

	public InfinitePagerAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
	}

	/** 实际的页数 */
	public final int getRealCount() {
		return adapter.getCount();
	}

	@Override
	public final int getCount() {
		// Returning 0 when the wrapped adapter is empty avoids exposing pages whose index would be
		// taken modulo zero.
		return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// For example, with 3 banners, page 7 shows banner 7 % 3 = 1.
		return adapter.instantiateItem(container, position % getRealCount());
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		adapter.destroyItem(container, position % getRealCount(), object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return adapter.isViewFromObject(view, object);
	}
}
