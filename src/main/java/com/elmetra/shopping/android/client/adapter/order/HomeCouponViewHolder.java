/*
 * Holds the views of one home coupon row, sizes the row and its mark from the adapter's
 * screenWidth, and handles clicks on the row's button. HomeCouponAdapter sets position on each
 * bind. onClick forwards that position to the adapter's listener.
 */
package com.elmetra.shopping.android.client.adapter.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

final class HomeCouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final HomeCouponAdapter adapter;
    TextView conditionText;
    TextView contextText;
    TextView dateText;
    View divider;
    RelativeLayout itemLayout;
    TextView markText;
    TextView numberText;
    TextView scopeText;
    TextView useButton;
    /**
     * Written by the adapter in onBindViewHolder and read only in onClick.
     */
    int position;

    public HomeCouponViewHolder(final HomeCouponAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.numberText = (TextView) view.findViewById(R.id.coupon_number);
        this.dateText = (TextView) view.findViewById(R.id.coupon_date);
        this.conditionText = (TextView) view.findViewById(R.id.coupon_condition);
        this.useButton = (TextView) view.findViewById(R.id.coupon_use_btn);
        this.scopeText = (TextView) view.findViewById(R.id.coupon_scope);
        this.itemLayout = (RelativeLayout) view.findViewById(R.id.coupon_item);
        // Sizes are scaled from a 720px-wide layout to the actual screen width
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.itemLayout
                .getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // The height is 248*screenWidth/720 with integer division, for example 372px on a 1080px
        // screen. The cast requires the parent of coupon_item to be a RelativeLayout.
        layoutParams.height = 248 * adapter.screenWidth / 720;
        this.itemLayout.setLayoutParams(layoutParams);
        this.markText = (TextView) view.findViewById(R.id.coupon_mark);
        final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.markText
                .getLayoutParams();
        layoutParams2.width = 70 * adapter.screenWidth / 720;
        layoutParams2.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        this.markText.setLayoutParams(layoutParams2);
        this.contextText = (TextView) view.findViewById(R.id.coupon_context);
        // The divider is looked up as a plain View, so noarl_item may be of any view type.
        this.divider = view.findViewById(R.id.noarl_item);
        // Registered once per holder, not once per bind, because the click reads the current
        // position field rather than a captured value.
        this.useButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View view) {
        // Only coupon_use_btn is registered with this listener, so the switch has a single case.
        switch (view.getId()) {
            case R.id.coupon_use_btn:
                adapter.listener.onUseClick(position);
                break;
        }
    }
}
