/*
 * Handles the right button of an order-detail row by passing the row position and that line item's
 * receive value to the adapter's after-sale callback; nothing happens when no callback is set.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

import android.view.View;

import com.elmetra.shopping.android.client.datalayer.entity.model.order.OrderDetailList;

final class OrderRightButtonListener implements View.OnClickListener {
    final OrderDetailViewHolder holder;
    final OrderDetailAdapter adapter;

    OrderRightButtonListener(OrderDetailViewHolder viewHolder, OrderDetailAdapter fatherAdapter) {
        holder = viewHolder;
        adapter = fatherAdapter;
    }

    @Override
    public final void onClick(View paramView) {
        if (holder.adapter.afterSaleListener != null) {
            OnAfterSaleListener listener = holder.adapter.afterSaleListener;
            // Unlike the left button, this callback gets the position itself rather than the
            // item's uuid.
            int position = holder.position;
            ((OrderDetailList) holder.adapter.orderDetail.getData().getDetailList().get(holder.position)).getAfterSaleNum();
            listener.onAfterSale(position, ((OrderDetailList) holder.adapter.orderDetail.getData().getDetailList().get(holder.position)).getReceive());
        }

    }
}
