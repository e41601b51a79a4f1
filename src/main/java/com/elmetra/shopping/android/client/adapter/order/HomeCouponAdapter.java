/*
 * Lists claimable coupons in a RecyclerView, one row per CouponData, and shows whether each has
 * been collected. The constructor records the display width that HomeCouponViewHolder uses for
 * sizing. onBindViewHolder writes the row position into the holder. The holder's button click then
 * reports that position to the HomeCouponListener set through setListener.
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

import java.util.ArrayList;

public final class HomeCouponAdapter extends RecyclerView.Adapter {
    private ArrayList<CouponData> coupons;
    /**
     * Package-private because HomeCouponViewHolder calls it directly on a button click. It must be
     * set before any button is clicked.
     */
    HomeCouponListener listener;
    int screenWidth;
    private Context context;

    public HomeCouponAdapter(ArrayList<CouponData> paramArrayList, Context paramContext) {
        this.coupons = paramArrayList;
        this.context = paramContext;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        screenWidth = size.x;
    }

    public final void setListener(HomeCouponListener paramHomeCouponListener) {
        this.listener = paramHomeCouponListener;
    }

    @Override
    public final int getItemCount() {
        return this.coupons.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        HomeCouponViewHolder homeCouponViewHolder = (HomeCouponViewHolder) paramViewHolder;
        // Stored so that the holder's onClick reports the row it currently shows. It is
        // overwritten on every rebind of a recycled holder.
        homeCouponViewHolder.position = paramInt;
        homeCouponViewHolder.numberText.setText(this.coupons.get(paramInt).getDiscount() + "");
        homeCouponViewHolder.dateText.setText(PriceFormatter.formatDate(this.coupons.get(paramInt).getStartTime()) + "至" + PriceFormatter.formatDate(this.coupons.get(paramInt).getEndTime()));
        homeCouponViewHolder.scopeText.setText(this.coupons.get(paramInt).getName() + "");
        homeCouponViewHolder.conditionText.setText(this.coupons.get(paramInt).getLimitMoneyStr() + "");
        homeCouponViewHolder.contextText.setText(this.coupons.get(paramInt).getContent() + "");
        // Scope 1, 2 or 3 picks the mark background. Other values leave the previous background on
        // a recycled view.
        if (this.coupons.get(paramInt).getScope() == 1) {
            homeCouponViewHolder.markText.setBackgroundResource(R.drawable.coupon_category);
        } else if (this.coupons.get(paramInt).getScope() == 2) {
            homeCouponViewHolder.markText.setBackgroundResource(R.drawable.coupon_store);
        } else if (this.coupons.get(paramInt).getScope() == 3) {
            homeCouponViewHolder.markText.setBackgroundResource(R.drawable.coupon_specified);
        }
        // Both branches set the text, color and background, so a recycled row never keeps the
        // other state's look. A collected coupon shows 已领取 ("claimed") in grey; otherwise the
        // button shows 立即领取 ("claim now").
        if (this.coupons.get(paramInt).isCollect()) {
            homeCouponViewHolder.useButton.setText("已领取");
            homeCouponViewHolder.useButton.setTextColor(this.context.getResources().getColor(R.color.rgb_999999));
            homeCouponViewHolder.itemLayout.setBackgroundResource(R.drawable.coupon_get);
        } else {
            homeCouponViewHolder.useButton.setText("立即领取");
            homeCouponViewHolder.useButton.setTextColor(this.context.getResources().getColor(R.color.rgb_666666));
            homeCouponViewHolder.itemLayout.setBackgroundResource(R.drawable.unused_coupon);
        }
        // The divider shows only under the last row. In a one-item list, that single row gets it.
        if (paramInt == this.coupons.size() - 1) {
            homeCouponViewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            homeCouponViewHolder.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        return new HomeCouponViewHolder(this, LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.item_home_coupon, paramViewGroup, false));
    }
}
