package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.view.View;

import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * 删除订单按键：发出删除请求，DeleteOrderCallback 处理结果。
 */
final class DeleteOrderClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    DeleteOrderClickListener(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        LoadingDialogUtils.showLoading(activity);
        activity.loadOrderDetail();
    }
}
