/*
 * Opens the after-sale detail page for one goods line of the order held by OrderDetailActivity.
 * onAfterSale gets a position in the order's detail list and a receive value, then passes that
 * line's uuid, the order's state and the receive value on as extras.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.aftersale.OnAfterSaleListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.order.OrderDetailList;

/**
 * The right button of an order item lists the after-sale requests made for that item.
 */
final class OrderGoodsRightButtonListener implements OnAfterSaleListener {

    final OrderDetailActivity activity;

    OrderGoodsRightButtonListener(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public final void onAfterSale(int position, int receive) {
        // position indexes the order's detail list directly, so orderDetail must already be loaded
        // and position must be in range; the cast assumes the list holds OrderDetailList items.
        OrderDetailList item = (OrderDetailList) activity.orderDetail.getData().getDetailList().get(position);
        Intent intent = new Intent(activity, AfterDetailActivity.class);
        intent.putExtra("orderDetailUuid", item.getUuid());
        intent.putExtra("state", activity.orderDetail.getData().getState());
        intent.putExtra("isReceive", receive);
        activity.startActivity(intent);
    }
}
