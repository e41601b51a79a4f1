/*
 * Confirms the coupon popup by scanning the shared coupon list for a selected item, passing its
 * index to the popup's callback and then dismissing the popup.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.View;

import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderCouponData;

import java.util.List;

final class CouponConfirmClickListener implements View.OnClickListener {
    final CouponPopup popup;
    final List coupons;

    CouponConfirmClickListener(CouponPopup p, List cp) {
        popup = p;
        coupons = cp;
    }

    @Override
    public final void onClick(View v) {

        // The last selected item wins. With none selected, the index set earlier stays, and it
        // starts at -1.
        for (int i = 0; i < coupons.size(); i++) {
            if (((OrderCouponData) coupons.get(i)).isSelected())
                popup.selectedIndex = i;
        }
        // setCallback must have run before this click, or the null callback throws here.
        popup.callback.onIndexSelected(popup.selectedIndex);
        popup.dismiss();
    }
}
