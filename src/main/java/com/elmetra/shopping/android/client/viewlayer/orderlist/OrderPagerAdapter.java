/*
 * Supplies the tab fragments to the ViewPager from the list it is given. It takes their titles
 * from a fixed array of five labels, in the same order that OrderListActivity adds the tabs.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elmetra.shopping.android.client.viewlayer.BaseFragment;

import java.util.ArrayList;

/**
 * 订单适配器
 */
public final class OrderPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<BaseFragment> fragments;
	private static final String[] titles = new String[] { "全部", "待付款", "待发货", "待收货", "待评价" };

	public OrderPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo wraps positions past the fifth back into the array, so extra fragments would
		// reuse titles rather than fail. toUpperCase leaves the Chinese labels unchanged.
		return titles[position % titles.length].toUpperCase();
	}
}
