/*
 * Caches the views of one coupon message row and, when created, scales the row height and mark
 * width from the adapter's screenWidth. Unlike the other coupon holders, it also looks up
 * message_time_text, and it registers no click listener.
 */
package com.elmetra.shopping.android.client.adapter.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

final class MessageCouponViewHolder extends RecyclerView.ViewHolder {
    final MessageCouponAdapter adapter;
    TextView conditionText;
    TextView contextText;
    TextView dateText;
    RelativeLayout itemLayout;
    TextView markText;
    TextView messageTimeText;
    TextView numberText;
    TextView scopeText;
    TextView useButton;
    /**
     * Set by MessageCouponAdapter on each bind.
     */
    int position;

    public MessageCouponViewHolder(final MessageCouponAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.numberText = (TextView) view.findViewById(R.id.coupon_number);
        this.dateText = (TextView) view.findViewById(R.id.coupon_date);
        this.conditionText = (TextView) view.findViewById(R.id.coupon_condition);
        this.useButton = (TextView) view.findViewById(R.id.coupon_use_btn);
        this.itemLayout = (RelativeLayout) view.findViewById(R.id.coupon_item);
        // Sizes are scaled from a 720px-wide layout to the actual screen width
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.itemLayout
                .getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = 248 * adapter.screenWidth / 720;
        this.itemLayout.setLayoutParams(layoutParams);
        this.contextText = (TextView) view.findViewById(R.id.coupon_context);
        this.markText = (TextView) view.findViewById(R.id.coupon_mark);
        final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.markText
                .getLayoutParams();
        // On the same 1440px screen the width is 70*1440/720 = 140px; the height stays
        // wrap_content.
        layoutParams2.width = 70 * adapter.screenWidth / 720;
        layoutParams2.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        this.markText.setLayoutParams(layoutParams2);
        this.messageTimeText = (TextView) view.findViewById(R.id.message_time_text);
        this.scopeText = (TextView) view.findViewById(R.id.coupon_scope);
    }
}
