/*
 * Serves CouponActivity's tab fragments by position and takes their titles from the static
 * pageTitles array, which CouponActivityDataCallback rewrites with totals.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class CouponPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Being static, this array is shared by every adapter instance, and rewritten titles stay
	 * until they are overwritten again.
	 */
	public static String pageTitles[] = new String[] { "未使用", "已使用", "已过期" };
	private ArrayList<Fragment> fragments;

	public CouponPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public final int getCount() {
		return this.fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return this.fragments.get(position);
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		// The modulo keeps any position inside the array: position 4 maps to 4 % 3 = 1.
		return CouponPagerAdapter.pageTitles[position % pageTitles.length].toUpperCase();
	}
}
