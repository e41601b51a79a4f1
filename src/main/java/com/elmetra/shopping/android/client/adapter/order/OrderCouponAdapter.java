/*
 * Lists the coupons that can apply to an order, each as a checkable row, and tracks the user's
 * pick through each OrderCouponData's selected flag. onBindViewHolder draws usability from isUse
 * and the pick from isSelected. OrderCouponClickListener flips those flags in the shared coupons
 * list and calls notifyDataSetChanged, which rebinds every row. The context used for colors is
 * taken in onCreateViewHolder, so binding relies on RecyclerView creating a holder first.
 */
package com.elmetra.shopping.android.client.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderCouponData;

import java.util.List;

public final class OrderCouponAdapter extends RecyclerView.Adapter {
    /**
     * Package-private so OrderCouponClickListener can change selection flags directly in this
     * list.
     */
    List<OrderCouponData> coupons;
    OrderCouponSelectListener listener;
    private Context context;

    public OrderCouponAdapter(List<OrderCouponData> paramList) {
        this.coupons = paramList;
    }

    public final void setListener(OrderCouponSelectListener paramOrderCouponSelectListener) {
        this.listener = paramOrderCouponSelectListener;
    }

    @Override
    public final int getItemCount() {
        return this.coupons.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        OrderCouponViewHolder orderCouponViewHolder = (OrderCouponViewHolder) paramViewHolder;
        orderCouponViewHolder.position = paramInt;
        // Copied onto the holder so the click handler knows whether this row may be selected.
        orderCouponViewHolder.used = this.coupons.get(paramInt).isUse();
        // The discount is prefixed with a yen sign and a space; a discount of 10 shows as "¥ 10".
        orderCouponViewHolder.priceText.setText("¥ " + this.coupons.get(paramInt).getDiscount());
        orderCouponViewHolder.contentText.setText(this.coupons.get(paramInt).getName() + "");
        orderCouponViewHolder.limitText.setText(this.coupons.get(paramInt).getLimitMoneyStr() + "");
        orderCouponViewHolder.categoryText.setText(this.coupons.get(paramInt).getContent());
        // The start and end times are joined as they come, without the formatDate call the other
        // coupon adapters apply.
        orderCouponViewHolder.dateText.setText(this.coupons.get(paramInt).getStartTime() + "至" + this.coupons.get(paramInt).getEndTime());
        // isUse decides the text colors and the check image; a selection below overrides the image.
        if (this.coupons.get(paramInt).isUse()) {
            orderCouponViewHolder.checkImage.setImageResource(R.drawable.order_pro_check);
            orderCouponViewHolder.contentText.setTextColor(this.context.getResources().getColor(R.color.rgb_141414));
            orderCouponViewHolder.priceText.setTextColor(this.context.getResources().getColor(R.color.rgb_ff4520));
        } else {
            orderCouponViewHolder.checkImage.setImageResource(R.drawable.order_pro_no_check);
            orderCouponViewHolder.contentText.setTextColor(this.context.getResources().getColor(R.color.rgb_999999));
            orderCouponViewHolder.priceText.setTextColor(this.context.getResources().getColor(R.color.rgb_999999));
        }
        // A selected coupon shows the checked image instead of the one chosen just above.
        if (this.coupons.get(paramInt).isSelected()) {
            orderCouponViewHolder.checkImage.setImageResource(R.drawable.order_pro_checked);
        } else if (this.coupons.get(paramInt).isUse()) {
            orderCouponViewHolder.checkImage.setImageResource(R.drawable.order_pro_check);
        }
        // The separator is hidden only under the last row of a list with at least two rows; a
        // single coupon keeps its line. For three coupons, rows 0 and 1 show the line and row 2
        // does not.
        if (paramInt == this.coupons.size() - 1 && this.coupons.size() > 1) {
            orderCouponViewHolder.line.setVisibility(View.GONE);
        } else {
            orderCouponViewHolder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        // Saved here because the constructor takes no Context; onBindViewHolder uses it for
        // colors.
        this.context = paramViewGroup.getContext();
        return new OrderCouponViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_order_coupon, paramViewGroup, false));
    }
}
