package com.elmetra.shopping.android.client.viewlayer.notice;

import android.view.Gravity;

/**
 * Shows the activity's popup centred over its root view. popupWindow must already exist when this
 * runs.
 */
final class OrderNoticeShowPopupTask implements Runnable {

    final OrderNoticeActivity activity;

    OrderNoticeShowPopupTask(OrderNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.popupWindow.showAtLocation(activity.getContentView().getRootView(), Gravity.CENTER, 0, 0);
    }
}
