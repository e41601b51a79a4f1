/*
 * Handles a tap on an order coupon row. For a usable coupon, it toggles that coupon's selection,
 * clears every other coupon, and redraws the list, so at most one coupon stays selected. In every
 * case it then reports the position and usability to the adapter's OrderCouponSelectListener.
 */
package com.elmetra.shopping.android.client.adapter.order;

import android.view.View;

import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderCouponData;

final class OrderCouponClickListener implements View.OnClickListener {
    final OrderCouponViewHolder holder;
    /**
     * The same adapter as holder.adapter, because OrderCouponViewHolder passes its own adapter
     * here.
     */
    final OrderCouponAdapter adapter;

    OrderCouponClickListener(OrderCouponViewHolder orderCouponViewHolder, OrderCouponAdapter orderCouponAdapter) {
        this.holder = orderCouponViewHolder;
        this.adapter = orderCouponAdapter;
    }

    @Override
    public final void onClick(final View view) {
        // Example: with coupons A (selected) and B, a tap on B leaves A unselected and B selected.
        // A second tap on B clears B.
        if (this.holder.used) {
            // Toggle the clicked coupon and deselect all others
            for (int i = 0; i < this.holder.adapter.coupons.size(); ++i) {
                if (this.holder.position == i) {
                    if (((OrderCouponData) this.holder.adapter.coupons.get(this.holder.position)).isSelected()) {
                        ((OrderCouponData) this.holder.adapter.coupons.get(this.holder.position)).setSelected(false);
                    } else {
                        ((OrderCouponData) this.holder.adapter.coupons.get(this.holder.position)).setSelected(true);
                    }
                } else {
                    ((OrderCouponData) this.holder.adapter.coupons.get(i)).setSelected(false);
                }
            }
            // Rebinds all rows so each check image reflects the new flags.
            this.holder.adapter.notifyDataSetChanged();
        }
        // Called even for an unusable coupon, with used false and no change to the selection. The
        // adapter's listener must have been set before any tap.
        this.holder.adapter.listener.onItemSelected(this.holder.position, this.holder.used);
    }
}
