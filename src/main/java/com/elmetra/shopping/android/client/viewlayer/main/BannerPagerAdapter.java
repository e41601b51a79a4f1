/*
 * Pages through the prebuilt views in MainActivity.guidePages, using each View itself as the page
 * key. The array length sets the page count, so the array must not change length while the pager
 * is attached.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public final class BannerPagerAdapter extends PagerAdapter {
    final MainActivity activity;

    public BannerPagerAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.guidePages.length;
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        // A match is true only for the same instance, which holds because instantiateItem returns
        // the view it added.
        return arg0 == arg1;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(this.activity.guidePages[position]);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(this.activity.guidePages[position], 0);
        // The view is added at child index 0 and returned as its own key. Returning a different
        // object would break the identity check in isViewFromObject.
        return this.activity.guidePages[position];
    }
}
