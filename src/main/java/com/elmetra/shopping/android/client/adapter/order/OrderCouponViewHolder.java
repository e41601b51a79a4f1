/*
 * Holds the views of one order coupon row, plus the position and usability that OrderCouponAdapter
 * writes on each bind. It attaches an OrderCouponClickListener to the whole row, so a tap anywhere
 * on the row changes the selection.
 */
package com.elmetra.shopping.android.client.adapter.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

final class OrderCouponViewHolder extends RecyclerView.ViewHolder {
    final OrderCouponAdapter adapter;
    TextView categoryText;
    ImageView checkImage;
    TextView contentText;
    TextView dateText;
    TextView line;
    TextView limitText;
    TextView priceText;
    /**
     * position and used are refreshed on every bind, so the click listener, made once per holder,
     * acts on the row currently shown.
     */
    int position;
    boolean used;

    public OrderCouponViewHolder(final OrderCouponAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.priceText = (TextView) view.findViewById(R.id.coupon_price_text);
        this.contentText = (TextView) view.findViewById(R.id.coupon_content_text);
        this.dateText = (TextView) view.findViewById(R.id.coupon_date_text);
        this.checkImage = (ImageView) view.findViewById(R.id.coupon_check);
        this.line = (TextView) view.findViewById(R.id.coupon_line);
        this.limitText = (TextView) view.findViewById(R.id.coupon_limit_text);
        this.categoryText = (TextView) view.findViewById(R.id.coupon_category_text);
        view.setOnClickListener(new OrderCouponClickListener(this, adapter));
    }
}
