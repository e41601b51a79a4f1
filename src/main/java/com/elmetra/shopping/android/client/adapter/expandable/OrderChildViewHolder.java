/*
 * Holds the views of one order product row so OrderExpandableAdapter can keep them in the row
 * view's tag across recycling; affixLayout is the fare row, made visible only on a store's last
 * product.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class OrderChildViewHolder {

    ImageView imageView;

    TextView priceText;
    TextView nameText;
    TextView numberText;
    TextView colorText;
    TextView affixText;

    TextView promotionText;

    TextView totalNumberText;
    TextView totalPriceText;

    RelativeLayout affixLayout;
    RelativeLayout promotionLayout;
    private final OrderExpandableAdapter adapter;

    OrderChildViewHolder(OrderExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
