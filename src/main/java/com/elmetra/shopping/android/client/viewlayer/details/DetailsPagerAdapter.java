/*
 * Serves a fixed, ordered list of fragments to a ViewPager and gives each page a tab title.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class DetailsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Tab titles in page order. The modulo wraps positions, so a fourth page would reuse the first
     * title; toUpperCase leaves these characters unchanged.
     */
    private static final String[] titles = {"商品", "详情", "评价"};
    private List<Fragment> fragments;


    public DetailsPagerAdapter(FragmentManager fm, List<Fragment> fragments2) {
        super(fm);
        // Only the reference is kept, so the caller's list and this adapter share the same
        // fragments.
        fragments = fragments2;
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles[position % titles.length].toUpperCase();
    }
}
