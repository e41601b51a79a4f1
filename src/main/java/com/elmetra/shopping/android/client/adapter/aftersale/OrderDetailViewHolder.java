/*
 * Caches the views of one order-detail row and attaches three click listeners once, at creation:
 * the right button, the left button and the whole row view. Each listener keeps this holder and
 * reads its position field. OrderDetailAdapter updates that field on every bind, so a reused
 * holder reports its current row.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

final class OrderDetailViewHolder extends RecyclerView.ViewHolder {
    final OrderDetailAdapter adapter;
    int position;
    ImageView image;
    TextView nameText;
    /**
     * Container for the two buttons, which the adapter hides when neither button is visible.
     */
    LinearLayout relaLayout;
    TextView colorText;
    TextView priceText;
    TextView numberText;
    TextView rightButton;
    TextView leftButton;
    private TextView sizeText;

    public OrderDetailViewHolder(OrderDetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        image = (ImageView) view.findViewById(R.id.order_detail_img);
        nameText = (TextView) view.findViewById(R.id.order_detail_name);
        relaLayout = (LinearLayout) view.findViewById(R.id.order_detail_rela);
        colorText = (TextView) view.findViewById(R.id.order_detail_color);
        sizeText = (TextView) view.findViewById(R.id.order_detail_size);
        priceText = (TextView) view.findViewById(R.id.order_detail_price);
        numberText = (TextView) view.findViewById(R.id.order_detail_number);

        rightButton = (TextView) view.findViewById(R.id.order_detail_btn_right);

        leftButton = (TextView) view.findViewById(R.id.order_detail_btn_left);
        rightButton.setOnClickListener(new OrderRightButtonListener(this, adapter));
        leftButton.setOnClickListener(new OrderLeftButtonListener(this, adapter));
        view.setOnClickListener(new OrderItemClickListener(this, adapter));
    }

}
