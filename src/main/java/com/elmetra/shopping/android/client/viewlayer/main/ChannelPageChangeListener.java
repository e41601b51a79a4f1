/*
 * Pauses video playback in the channel tab whenever the main pager switches pages.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.support.v4.view.ViewPager;

import com.elmetra.shopping.android.client.viewlayer.channel.ChannelFragment;

final class ChannelPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    ChannelPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Assumes the fragment at index 2 of MainActivity.fragments is a ChannelFragment. The cast
        // fails if that order changes.
        ChannelFragment fragment = (ChannelFragment) this.activity.fragments.get(2);
        // videoView stays null until the channel fragment has created its player, so the pause is
        // skipped until then.
        if (fragment.videoView != null) {
            fragment.videoView.pausePlay();
        }
    }
}
