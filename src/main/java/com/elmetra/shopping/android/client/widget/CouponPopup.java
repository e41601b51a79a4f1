/*
 * Builds a full-screen coupon chooser on a RecyclerView. The coupon list is shared by the adapter
 * and both listeners. CouponSelectionListener updates selectedIndex as items change. A click on
 * dis_layout runs CouponConfirmClickListener, which reports that index to the callback and
 * dismisses the popup, so setCallback must be called before that click.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.order.OrderCouponAdapter;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderCouponData;

import java.util.List;

public final class CouponPopup extends PopupWindow {
    RelativeLayout dismissLayout;
    OnCouponSelectedListener callback;
    View contentView;
    /**
     * Position of the chosen coupon, or -1 for none. Both listeners write it and the confirm click
     * reads it.
     */
    int selectedIndex = -1;

    public CouponPopup(Context context, List<OrderCouponData> coupons) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_order_pop, null);
        dismissLayout = (RelativeLayout) contentView.findViewById(R.id.dis_layout);
        ((TextView) contentView.findViewById(R.id.pop_title_text)).setText("优惠券");
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.coupon_pop_recycler);
        OrderCouponAdapter adapter = new OrderCouponAdapter(coupons);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setListener(new CouponSelectionListener(this, coupons));
        // The dis_layout area is the confirm action: a tap reports the selection and closes the
        // popup.
        dismissLayout.setOnClickListener(new CouponConfirmClickListener(this, coupons));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take input focus, so key events such as back reach it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public final void setCallback(OnCouponSelectedListener callback) {
        this.callback = callback;
    }
}
