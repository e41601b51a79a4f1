/*
 * Delete-button handler for OrderDetailActivity. Each click inflates the dialog_detele_order
 * layout and sets its content text. The view is then wrapped in a ConfirmDialog, which is shown
 * with a DeleteConfirmCallback bound to the same activity.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.ConfirmDialog;

/**
 * 删除订单按键：先弹出确认框，确认后由 DeleteConfirmCallback 发出删除请求。
 */
final class DeleteOrderClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    DeleteOrderClickListener(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        // Inflated with a null parent because the dialog hosts it; a fresh view is built on every
        // click.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_detele_order, null);
        ((TextView) dialogView.findViewById(R.id.dialog_content)).setText("您是否确认删除此订单？");
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, dialogView);
        confirmDialog.show();
        confirmDialog.setConfirmCallback(new DeleteConfirmCallback(activity));
    }
}
