/*
 * Serves a fixed list of CategoryChildFragment pages to FragmentPagerAdapter, which
 * CategoryFragment drives by hand. setPages must run before getItem, and positions index that list
 * directly.
 */
package com.elmetra.shopping.android.client.viewlayer.category;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class RightPagerAdapter extends FragmentPagerAdapter {
    private List<CategoryChildFragment> pages;

    public RightPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public final void setPages(List<CategoryChildFragment> pages) {
        this.pages = pages;
    }

    @Override
    public final int getCount() {
        // Zero before setPages, so the adapter reports no pages.
        return (pages == null) ? 0 : pages.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return pages.get(position);
    }
}
