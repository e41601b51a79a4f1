/*
 * Keeps the banner indicator in step with the pager by passing each newly selected page index to
 * HomeFragment.updateIndicator.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.support.v4.view.ViewPager;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    BannerPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Scroll-state and offset callbacks are left empty, so only completed page changes update
        // the indicator.
        this.fragment.updateIndicator(position);
    }
}
