/*
 * Holds the views of one cart product row, including its checkbox and quantity buttons, so
 * TrolleyExpandableAdapter can reuse them from the row's tag.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TrolleyChildViewHolder {

    ImageView imageView;
    ImageView addButton;
    ImageView reduceButton;

    TextView priceText;
    TextView nameText;
    TextView numberText;
    TextView colorText;

    CheckBox checkBox;
    RelativeLayout itemLayout;
    private final TrolleyExpandableAdapter adapter;

    TrolleyChildViewHolder(TrolleyExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
