/*
 * Supplies the two collection pages and their tab titles to the ViewPager.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elmetra.shopping.android.client.viewlayer.BaseFragment;

import java.util.ArrayList;

public final class CollectPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Shared by all instances and rewritten by CollectDataCallback and CollectCountCallback to add
	 * counts; the array reference is final but its elements are not.
	 */
	public static final String[] titles = new String[] { "商品", "店铺" };
	private ArrayList<BaseFragment> fragments;

	public CollectPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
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
		// The modulo keeps any position inside the two titles, so position 3 maps to titles[1].
		// toUpperCase leaves the Chinese text unchanged.
		return titles[position % titles.length].toUpperCase();
	}
}
