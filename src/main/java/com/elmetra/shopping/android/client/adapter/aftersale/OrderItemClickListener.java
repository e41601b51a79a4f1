/*
 * Reports a tap anywhere on an order-detail row to the adapter's item-click callback, passing the
 * row position.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

import android.view.View;

final class OrderItemClickListener implements View.OnClickListener {
    final OrderDetailViewHolder holder;
    final OrderDetailAdapter adapter;

    OrderItemClickListener(OrderDetailViewHolder viewHolder, OrderDetailAdapter fatherAdapter) {
        holder = viewHolder;
        adapter = fatherAdapter;
    }

    @Override
    public final void onClick(View paramView) {
        // The callback is called directly without a null check, so an item-click callback must be
        // set before rows can be tapped.
        holder.adapter.itemClickListener.onItemClick(holder.position);
    }
}
