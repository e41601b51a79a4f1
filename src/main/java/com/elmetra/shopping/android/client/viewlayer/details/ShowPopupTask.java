/*
 * Runnable posted by GoodDetailsActivity.onCreate that shows the activity's coverPopup centred on
 * the root view of its content view.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import android.view.Gravity;

final class ShowPopupTask implements Runnable {

    final GoodDetailsActivity activity;

    ShowPopupTask(GoodDetailsActivity goodDetailsActivity) {
        activity = goodDetailsActivity;
    }

    @Override
    public final void run() {
        activity.coverPopup.showAtLocation(activity.getContentView().getRootView(), Gravity.CENTER, 0, 0);
    }
}
