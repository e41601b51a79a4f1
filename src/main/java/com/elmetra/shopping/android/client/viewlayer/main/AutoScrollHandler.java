/*
 * Drives the home banner carousel's automatic paging by posting delayed messages to itself.
 * Message 0 advances the pager one page with animation and then schedules the next message 0.
 * Message 1 only starts the cycle, without moving the pager first. The loop continues only while
 * HomeFragment's static autoScrollEnabled is true and bannerTouched is false.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler {
    final HomeFragment fragment;

    AutoScrollHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Both cases re-read the flags and bannerIntervalMs before each reschedule, so clearing
        // autoScrollEnabled or setting bannerTouched ends the loop after the current tick. A new
        // interval applies from the next post.
        switch (msg.what) {
            case 0:
                this.fragment.bannerPager.setCurrentItem(this.fragment.bannerPager.getCurrentItem() + 1, true);
                if (HomeFragment.autoScrollEnabled && !HomeFragment.bannerTouched) {
                    sendEmptyMessageDelayed(0, this.fragment.bannerIntervalMs);
                    return;
                }
                return;
            case 1:
                if (HomeFragment.autoScrollEnabled && !HomeFragment.bannerTouched) {
                    sendEmptyMessageDelayed(0, this.fragment.bannerIntervalMs);
                    return;
                }
                return;
            // Any other message code is ignored.
            default:
                return;
        }
    }
}
