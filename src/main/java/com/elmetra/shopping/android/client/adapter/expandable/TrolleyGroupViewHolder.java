/*
 * Holds a cart store header's title and checkbox, kept in the header view's tag by
 * TrolleyExpandableAdapter.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

import android.widget.CheckBox;
import android.widget.TextView;

final class TrolleyGroupViewHolder {

    TextView titleText;
    CheckBox checkBox;
    private final TrolleyExpandableAdapter adapter;

    TrolleyGroupViewHolder(TrolleyExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
