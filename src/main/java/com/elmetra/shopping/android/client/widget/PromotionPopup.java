/*
 * Full-screen promotion chooser built on the same layout_order_pop views as CouponPopup. Only the
 * first promotion's details are listed, and each is given that promotion's start and end time. The
 * items list is shared by the adapter, PromotionSelectionListener and
 * PromotionConfirmClickListener, which reports selectedIndex to the callback and dismisses the
 * popup.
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
import com.elmetra.shopping.android.client.adapter.order.OrderProAdapter;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderProDetailsData;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderPromotionData;

import java.util.ArrayList;
import java.util.List;

public final class PromotionPopup extends PopupWindow {

    RelativeLayout dismissLayout;
    OnPromotionSelectedListener callback;
    View contentView;
    /**
     * An index into items, not into promotion. -1 means nothing is chosen.
     */
    int selectedIndex = -1;

    public PromotionPopup(Context context, List<OrderPromotionData> promotion) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_order_pop, null);
        dismissLayout = (RelativeLayout) contentView.findViewById(R.id.dis_layout);
        ((TextView) contentView.findViewById(R.id.pop_title_text)).setText("优惠活动");
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.coupon_pop_recycler);
        List<OrderProDetailsData> items = new ArrayList<>();
        // promotion must hold at least one element, since get(0) is called first. A null first
        // entry, or missing or empty details, leaves items empty and the list blank.
        if (promotion.get(0) != null && promotion.get(0).getDetails() != null && !promotion.get(0).getDetails().isEmpty()) {
            items.addAll(promotion.get(0).getDetails());
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setStartTime(promotion.get(0).getStartTime());
                items.get(i).setEndTime(promotion.get(0).getEndTime());
            }
        }
        // The adapter gets this local items list, so its positions are the ones stored in
        // selectedIndex.
        OrderProAdapter adapter = new OrderProAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setListener(new PromotionSelectionListener(this, items));
        // Tapping dis_layout is the confirm action.
        dismissLayout.setOnClickListener(new PromotionConfirmClickListener(this, items));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public final void setCallback(OnPromotionSelectedListener callback) {
        this.callback = callback;
    }
}
