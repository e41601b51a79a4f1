/*
 * Keeps the popup's selected coupon in step with adapter events, reading each item's own selected
 * flag.
 */
package com.elmetra.shopping.android.client.widget;

import com.elmetra.shopping.android.client.adapter.order.OrderCouponSelectListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderCouponData;

import java.util.List;

final class CouponSelectionListener implements OrderCouponSelectListener {

    final CouponPopup popup;
    final List coupons;

    CouponSelectionListener(CouponPopup popup, List coupons) {
        this.popup = popup;
        this.coupons = coupons;
    }

    @Override
    public final void onItemSelected(int position, boolean selected) {
        // Deselect events are ignored. On a select of position 2, the index becomes 2 if that
        // coupon reports isSelected, otherwise -1.
        if (selected) {

            if (((OrderCouponData) coupons.get(position)).isSelected())
                popup.selectedIndex = position;
            else {
                popup.selectedIndex = -1;
            }
        }
    }
}
