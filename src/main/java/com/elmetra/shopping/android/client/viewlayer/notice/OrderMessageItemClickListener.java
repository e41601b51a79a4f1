/*
 * Opens OrderDetailActivity for the order message tapped in OrderMessageActivity, passing that
 * message's order uuid.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.message.OrderItemListener;
import com.elmetra.shopping.android.client.viewlayer.order.detail.OrderDetailActivity;

final class OrderMessageItemClickListener implements OrderItemListener {
    final OrderMessageActivity activity;

    OrderMessageItemClickListener(OrderMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // The position indexes the activity's messages list directly, so it must be within that
        // list's bounds.
        intent.putExtra("uuid", activity.messages.get(position).getOrderUuid());
        activity.startActivity(intent);
    }
}
