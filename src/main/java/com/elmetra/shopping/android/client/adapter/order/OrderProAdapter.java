/*
 * Lists an order's promotions as checkable rows, one per OrderProDetailsData, following the same
 * pattern as OrderCouponAdapter. isUse sets the check image and the text color, and isSelcted
 * overrides the image. OrderProViewHolder attaches an OrderItemClickListener to each row. The
 * context for colors comes from onCreateViewHolder, so no row can be bound before a holder has
 * been created.
 */
package com.elmetra.shopping.android.client.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderProDetailsData;
import com.elmetra.shopping.android.client.utils.PriceFormatter;

import java.util.List;

public final class OrderProAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Kept by reference from the constructor; rows are drawn from the caller's own list.
     */
    List<OrderProDetailsData> orders;
    OnOrderItemSelectListener listener;

    public OrderProAdapter(List<OrderProDetailsData> paramList) {
        this.orders = paramList;
    }

    public final void setListener(OnOrderItemSelectListener paramOnOrderItemSelectListener) {
        this.listener = paramOnOrderItemSelectListener;
    }

    @Override
    public final int getItemCount() {
        return this.orders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        OrderProViewHolder orderProViewHolder = (OrderProViewHolder) paramViewHolder;
        orderProViewHolder.position = paramInt;
        orderProViewHolder.used = this.orders.get(paramInt).isUse();
        // Prefixing "" turns the free name into a String; a null name shows as "null".
        orderProViewHolder.contentText.setText("" + this.orders.get(paramInt).getFreeName());
        // The row reads 使用期限: ("validity period:") followed by the two formatted dates joined by
        // 至.
        orderProViewHolder.dateText.setText("使用期限:" + PriceFormatter.formatDate(this.orders.get(paramInt).getStartTime()) + "至" + PriceFormatter.formatDate(this.orders.get(paramInt).getEndTime()));
        if (this.orders.get(paramInt).isUse()) {
            orderProViewHolder.checkImage.setImageResource(R.drawable.order_pro_check);
            orderProViewHolder.contentText.setTextColor(this.context.getResources().getColor(R.color.rgb_141414));
        } else {
            orderProViewHolder.checkImage.setImageResource(R.drawable.order_pro_no_check);
            orderProViewHolder.contentText.setTextColor(this.context.getResources().getColor(R.color.rgb_999999));
        }
        // A selected promotion shows the checked image instead of the one chosen from isUse.
        if (this.orders.get(paramInt).isSelcted()) {
            orderProViewHolder.checkImage.setImageResource(R.drawable.order_pro_checked);
        } else if (this.orders.get(paramInt).isUse()) {
            orderProViewHolder.checkImage.setImageResource(R.drawable.order_pro_check);
        }
        // As with order coupons, the line is hidden only under the last row, and only when there
        // are at least two rows.
        if (paramInt == this.orders.size() - 1 && this.orders.size() > 1) {
            orderProViewHolder.line.setVisibility(View.GONE);
        } else {
            orderProViewHolder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        this.context = paramViewGroup.getContext();
        return new OrderProViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_order_pro, paramViewGroup, false));
    }

}
