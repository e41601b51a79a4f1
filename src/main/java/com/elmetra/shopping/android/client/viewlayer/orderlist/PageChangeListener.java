/*
 * Page change listener registered on the tab indicator. All three methods are empty, so page
 * changes add nothing here; each fragment reacts through setUserVisibleHint.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final OrderListActivity activity;

	PageChangeListener(OrderListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}
}
