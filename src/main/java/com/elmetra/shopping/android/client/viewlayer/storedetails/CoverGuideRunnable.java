package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.view.Gravity;

/**
 * Shows the store's first-run guide centred over the window, once the layout has run.
 */
final class CoverGuideRunnable implements Runnable {
    final StoreDetailsActivity activity;

    CoverGuideRunnable(StoreDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.bannerHelper.showAtLocation(activity.getContentView().getRootView(), Gravity.CENTER, 0, 0);
    }
}
