/*
 * Opens AfterMarkActivity for an after-sale request on one order item. It passes the uuid and
 * receive flag given by the adapter, the order state from activity.orderDetail, and isEdit false.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.aftersale.OnUuidActionListener;
import com.elmetra.shopping.android.client.viewlayer.aftermark.AfterMarkActivity;

/**
 * The left button of an order item applies for after-sale service on that item.
 */
final class OrderGoodsLeftButtonListener implements OnUuidActionListener {

    final OrderDetailActivity activity;

    OrderGoodsLeftButtonListener(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public final void onUuidAction(String uuid, int receive) {
        Intent intent = new Intent(activity, AfterMarkActivity.class);
        // The uuid from the adapter is sent under the key orderUuid.
        intent.putExtra("orderUuid", uuid);
        // The state belongs to the whole order, not the item, and reading it requires
        // OrderDetailCallback to have stored orderDetail.
        intent.putExtra("state", activity.orderDetail.getData().getState());
        intent.putExtra("isReceive", receive);
        intent.putExtra("isEdit", false);
        activity.startActivity(intent);
    }
}
