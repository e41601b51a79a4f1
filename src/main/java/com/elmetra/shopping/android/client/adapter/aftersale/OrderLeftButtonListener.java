/*
 * Handles the left button of an order-detail row. It looks up that row's line item and passes the
 * item's uuid and receive value to the adapter's uuid callback, and it skips the lookup when no
 * callback is set.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

import android.view.View;

import com.elmetra.shopping.android.client.datalayer.entity.model.order.OrderDetailList;

final class OrderLeftButtonListener implements View.OnClickListener {
    final OrderDetailViewHolder holder;
    final OrderDetailAdapter adapter;

    OrderLeftButtonListener(OrderDetailViewHolder viewHolder, OrderDetailAdapter fatherAdapter) {
        holder = viewHolder;
        adapter = fatherAdapter;
    }

    @Override
    public final void onClick(View paramView) {
        if (holder.adapter.uuidActionListener != null) {
            OnUuidActionListener listener = holder.adapter.uuidActionListener;
            // The item is fetched by the holder's bound position at click time; for example,
            // tapping the third row reads detail list index 2.
            String uuid = ((OrderDetailList) holder.adapter.orderDetail.getData().getDetailList().get(holder.position)).getUuid();
            ((OrderDetailList) holder.adapter.orderDetail.getData().getDetailList().get(holder.position)).getAfterSaleNum();
            listener.onUuidAction(uuid, ((OrderDetailList) holder.adapter.orderDetail.getData().getDetailList().get(holder.position)).getReceive());
        }
    }
}
