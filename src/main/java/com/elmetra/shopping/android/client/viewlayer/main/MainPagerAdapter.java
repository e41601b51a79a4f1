/*
 * Supplies the main tab pager with a caller-built fragment list and a title for each position. The
 * list is stored by reference, so the count and items follow that list. Titles wrap by modulo, so
 * a ninth page would reuse the first title.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class MainPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Eight titles, one per tab, in the order MainActivity adds fragments.
	 */
	private static final String[] titles = { "首页", "店铺街", "十五街直播", "分类", "优惠券",
			"创客", "团购", "招商合作" };
	private List<Fragment> fragments;

	public MainPagerAdapter(final FragmentManager fragmentManager,
			final List<Fragment> fragments) {
		super(fragmentManager);
		this.fragments = fragments;

	}

	@Override
	public final int getCount() {
		return this.fragments.size();

	}

	@Override
	public final Fragment getItem(final int position) {
		return this.fragments.get(position);

	}

	@Override
	public final CharSequence getPageTitle(final int position) {

		return titles[position % titles.length].toUpperCase();
	}

}
