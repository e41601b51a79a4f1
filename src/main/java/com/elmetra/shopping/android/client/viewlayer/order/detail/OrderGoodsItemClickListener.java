/*
 * Maps a tapped row of the order's goods to a product screen. The position indexes the detail list
 * of activity.orderDetail, and that item's product uuid is sent as the "uuid" extra to
 * GoodDetailsActivity.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.aftersale.OnItemClickListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.order.OrderDetailList;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;

/**
 * A tap on an order item opens that product's screen.
 */
final class OrderGoodsItemClickListener implements OnItemClickListener {

    final OrderDetailActivity activity;

    OrderGoodsItemClickListener(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public final void onItemClick(int position) {
        // Works only after OrderDetailCallback has stored orderDetail, since the row is read from
        // it; positions follow the detail list's order.
        OrderDetailList item = (OrderDetailList) activity.orderDetail.getData().getDetailList().get(position);
        Intent intent = new Intent(activity, GoodDetailsActivity.class);
        intent.putExtra("uuid", item.getProductUuid());
        activity.startActivity(intent);
    }
}
