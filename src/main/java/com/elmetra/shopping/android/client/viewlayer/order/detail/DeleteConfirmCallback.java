/*
 * Confirm action that DeleteOrderClickListener attaches to its ConfirmDialog. On confirm it shows
 * the loading dialog over the activity and then calls activity.loadOrderDetail().
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import com.elmetra.shopping.android.client.utils.ActionCallback;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * Runs when the delete dialog is confirmed; DeleteOrderCallback dismisses the loading dialog.
 */
final class DeleteConfirmCallback implements ActionCallback {

    final OrderDetailActivity activity;

    DeleteConfirmCallback(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public final void onAction() {
        // The loading dialog is shown before the request so it covers the screen until a callback
        // dismisses it.
        LoadingDialogUtils.showLoading(activity);
        activity.loadOrderDetail();
    }
}
