/*
 * Feeds a RecyclerView with one coupon row per CouponData, and styles every row by a single status
 * fixed when the adapter is built. The constructor reads the display width once into screenWidth.
 * CouponStatusViewHolder, created in onCreateViewHolder, uses that width to size the row.
 * onBindViewHolder then fills the holder's views from the coupon at the given position. Only
 * status 0 rows get a click handler: a UseClickListener that carries this adapter and the row
 * position.
 */
package com.elmetra.shopping.android.client.adapter.order;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.coupon.CouponData;
import com.elmetra.shopping.android.client.utils.PriceFormatter;

import java.util.List;

public final class CouponStatusAdapter extends RecyclerView.Adapter {
    private CouponStatusListener listener;
    private List<CouponData> coupons;
    /**
     * Values 0, 1 and 2 pick the row styling in onBindViewHolder. Any other value leaves the
     * status-specific views as the layout or a previous binding left them. The status is fixed for
     * the adapter's life, so every row takes the same branch.
     */
    private int status;
    /**
     * Display width in pixels. It is package-private so CouponStatusViewHolder can scale the row
     * sizes from it.
     */
    int screenWidth;
    private Context context;

    public CouponStatusAdapter(Context paramContext, List<CouponData> paramList, int paramStatus) {
        // The list is kept by reference, so later changes by the caller show up once the adapter
        // is notified.
        this.coupons = paramList;
        this.context = paramContext;
        this.status = paramStatus;
        // The width is measured only once here, so a later rotation or display change does not
        // reach rows created afterwards.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        screenWidth = size.x;
    }

    public final void setListener(CouponStatusListener paramCouponStatusListener) {
        this.listener = paramCouponStatusListener;
    }

    @Override
    public final int getItemCount() {
        return this.coupons.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, final int paramInt) {
        CouponStatusViewHolder couponStatusViewHolder = (CouponStatusViewHolder) paramViewHolder;
        // Appending "" turns the value into a String, so setText shows it as text and does not
        // look it up as a resource id. A null value shows as the text "null".
        couponStatusViewHolder.numberText.setText(this.coupons.get(paramInt).getDiscount() + "");
        // The start and end dates are joined with 至 ("to").
        couponStatusViewHolder.dateText.setText(PriceFormatter.formatDate(this.coupons.get(paramInt).getStartTime()) + "至" + PriceFormatter.formatDate(this.coupons.get(paramInt).getEndTime()));
        couponStatusViewHolder.conditionText.setText(this.coupons.get(paramInt).getLimitMoneyStr() + "");
        couponStatusViewHolder.contextText.setText(this.coupons.get(paramInt).getContent() + "");
        couponStatusViewHolder.scopeText.setText(this.coupons.get(paramInt).getName() + "");
        // Only the last row shows bottomText. The else branch is needed because holders are
        // recycled: a view made visible for the last row must be hidden again when it is reused
        // for another row.
        if (paramInt == this.coupons.size() - 1) {
            couponStatusViewHolder.bottomText.setVisibility(View.VISIBLE);
        } else {
            couponStatusViewHolder.bottomText.setVisibility(View.GONE);
        }
        // Status 0 is the only branch that makes the button visible and attaches a click handler.
        // A new UseClickListener is made on each bind, so it carries the current position.
        if (this.status == 0) {
            couponStatusViewHolder.useButton.setVisibility(View.VISIBLE);
            couponStatusViewHolder.useButton.setText("请立即使用");
            couponStatusViewHolder.useButton.setTextColor(this.context.getResources().getColor(R.color.rgb_666666));
            couponStatusViewHolder.numberText.setTextColor(this.context.getResources().getColor(R.color.rgb_febc1d));
            couponStatusViewHolder.useButton.setOnClickListener(new UseClickListener(this, paramInt));
            couponStatusViewHolder.itemLayout.setBackgroundResource(R.drawable.unused_coupon);
            // Scope 1, 2 or 3 picks the mark background. Any other scope keeps whatever background
            // the recycled view already had.
            if (this.coupons.get(paramInt).getScope() == 1) {
                couponStatusViewHolder.markText.setBackgroundResource(R.drawable.coupon_category);
            } else if (this.coupons.get(paramInt).getScope() == 2) {
                couponStatusViewHolder.markText.setBackgroundResource(R.drawable.coupon_store);
            } else if (this.coupons.get(paramInt).getScope() == 3) {
                couponStatusViewHolder.markText.setBackgroundResource(R.drawable.coupon_specified);
            }
        } else if (this.status == 1) {
            couponStatusViewHolder.numberText.setTextColor(this.context.getResources().getColor(R.color.rgb_febc1d));
            couponStatusViewHolder.useButton.setText("已使用");
            couponStatusViewHolder.useButton.setTextColor(this.context.getResources().getColor(R.color.rgb_cccccc));
            couponStatusViewHolder.itemLayout.setBackgroundResource(R.drawable.used_coupon);
            if (this.coupons.get(paramInt).getScope() == 1) {
                couponStatusViewHolder.markText.setBackgroundResource(R.drawable.coupon_category);
            } else if (this.coupons.get(paramInt).getScope() == 2) {
                couponStatusViewHolder.markText.setBackgroundResource(R.drawable.coupon_store);
            } else if (this.coupons.get(paramInt).getScope() == 3) {
                couponStatusViewHolder.markText.setBackgroundResource(R.drawable.coupon_specified);
            }
        } else if (this.status == 2) {
            // Status 2 shows 已过期 ("expired"), greys the discount number as well, and uses the
            // _delay variants of the scope marks.
            couponStatusViewHolder.useButton.setText("已过期");
            couponStatusViewHolder.useButton.setTextColor(this.context.getResources().getColor(R.color.rgb_cccccc));
            couponStatusViewHolder.numberText.setTextColor(this.context.getResources().getColor(R.color.rgb_cccccc));
            couponStatusViewHolder.itemLayout.setBackgroundResource(R.drawable.expired_coupon);
            if (this.coupons.get(paramInt).getScope() == 1) {
                couponStatusViewHolder.markText.setBackgroundResource(R.drawable.coupon_category_delay);
            } else if (this.coupons.get(paramInt).getScope() == 2) {
                couponStatusViewHolder.markText.setBackgroundResource(R.drawable.coupon_store_delay);
            } else if (this.coupons.get(paramInt).getScope() == 3) {
                couponStatusViewHolder.markText.setBackgroundResource(R.drawable.coupon_specified_delay);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        // The row is inflated against the parent but not attached (false), so RecyclerView adds it
        // itself. The same layout serves all three statuses.
        return new CouponStatusViewHolder(this, LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.item_unused_fragment, paramViewGroup, false));
    }
}
