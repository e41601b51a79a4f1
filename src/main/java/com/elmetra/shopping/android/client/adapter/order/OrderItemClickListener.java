/*
 * Handles a click on an order item row. When the holder's used flag is set, it makes the clicked
 * item the only selected one, or clears it if it was already selected, then redraws the list. In
 * every case it then passes the position and the used flag to the adapter's listener.
 */
package com.elmetra.shopping.android.client.adapter.order;

import android.view.View;

import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderProDetailsData;

final class OrderItemClickListener implements View.OnClickListener {
    final OrderProViewHolder holder;
    final OrderProAdapter adapter;

    OrderItemClickListener(OrderProViewHolder holder, OrderProAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Items [selected, not, not] with a click at 1 become [not, selected, not]; a second click
        // at 1 leaves all unselected.
        if(holder.used) {
            // Toggle the clicked item and deselect all others
            for(int i = 0; i < holder.adapter.orders.size(); i++) {
                if(holder.position == i) {
                    if(((OrderProDetailsData) holder.adapter.orders.get(holder.position)).isSelcted()) {
                        ((OrderProDetailsData) holder.adapter.orders.get(holder.position)).setSelcted(false);
                    } else {
                        ((OrderProDetailsData) holder.adapter.orders.get(holder.position)).setSelcted(true);
                    }
                } else {
                    ((OrderProDetailsData) holder.adapter.orders.get(i)).setSelcted(false);
                }
            }
            holder.adapter.notifyDataSetChanged();
        }
        holder.adapter.listener.onSelectionChanged(holder.position, holder.used);
    }
}
