/*
 * Holds the views of one coupon status row and, when created, resizes the row and its mark from
 * the adapter's screenWidth. It must therefore be built after the adapter's constructor has
 * measured the display. CouponStatusAdapter fills these fields on each bind.
 */
package com.elmetra.shopping.android.client.adapter.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

final class CouponStatusViewHolder extends RecyclerView.ViewHolder {
    TextView bottomText;
    TextView conditionText;
    TextView contextText;
    TextView dateText;
    RelativeLayout itemLayout;
    TextView markText;
    TextView numberText;
    TextView scopeText;
    TextView useButton;
    final CouponStatusAdapter adapter;

    public CouponStatusViewHolder(final CouponStatusAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.numberText = (TextView) view.findViewById(R.id.coupon_number);
        this.dateText = (TextView) view.findViewById(R.id.coupon_date);
        this.conditionText = (TextView) view.findViewById(R.id.coupon_condition);
        this.useButton = (TextView) view.findViewById(R.id.coupon_use_btn);
        this.itemLayout = (RelativeLayout) view.findViewById(R.id.coupon_item);
        // Sizes are scaled from a 720px-wide layout to the actual screen width
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.itemLayout.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = 248 * adapter.screenWidth / 720;
        this.itemLayout.setLayoutParams(layoutParams);
        this.markText = (TextView) view.findViewById(R.id.coupon_mark);
        this.contextText = (TextView) view.findViewById(R.id.coupon_context);
        final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.markText.getLayoutParams();
        // The mark's width is 70*1080/720 = 105px on a 1080px screen. The cast requires the mark's
        // parent to be a RelativeLayout.
        layoutParams2.width = 70 * adapter.screenWidth / 720;
        layoutParams2.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        this.markText.setLayoutParams(layoutParams2);
        this.scopeText = (TextView) view.findViewById(R.id.coupon_scope);
        this.bottomText = (TextView) view.findViewById(R.id.text_bottom);
    }
}
