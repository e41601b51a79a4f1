package com.elmetra.shopping.android.client.viewlayer.notice;

import android.view.Gravity;

/**
 * Shows the activity's popup centred over its root view. guidePopup must already exist when this
 * runs.
 */
final class OrderNoticeGuideRunnable implements Runnable {

    final OrderNoticeActivity activity;

    OrderNoticeGuideRunnable(OrderNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.guidePopup.showAtLocation(activity.getContentView().getRootView(), Gravity.CENTER, 0, 0);
    }
}
