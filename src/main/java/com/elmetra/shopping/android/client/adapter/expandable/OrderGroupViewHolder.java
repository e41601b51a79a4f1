/*
 * Holds the store title view of an order group row, kept in the row's tag.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

import android.widget.TextView;

final class OrderGroupViewHolder {

    TextView titleText;
    private final OrderExpandableAdapter adapter;

    OrderGroupViewHolder(OrderExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
