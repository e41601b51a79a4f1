/*
 * Applies the user's coupon pick to the order screen: it shows the chosen coupon's discount or
 * clears it, sets the activity's couponChecked flag, and then recomputes the order summary from
 * the same order data.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import com.elmetra.shopping.android.client.widget.OnCouponSelectedListener;

/**
 * <p> 监听选中了哪一个优惠券。</p>
 */
final class CouponSelectListener implements OnCouponSelectedListener {

    final CouponPopupOpener parent;

    CouponSelectListener(CouponPopupOpener couponPopupOpener) {
        this.parent = couponPopupOpener;
    }

    @Override
    public final void onIndexSelected(int index) {
        // -1 means no coupon is chosen; any other index is used directly on the same coupon list
        // the popup was built from.
        if (index != -1) {
            parent.activity.couponText.setText(""+ parent.activity.submitOrderModel.getData().getCoupons().get(index).getDiscount());
            parent.activity.couponChecked = true;
        } else {
            parent.activity.couponText.setText("");
            parent.activity.couponChecked = false;
        }

        parent.activity.applyOrderSummary(parent.activity.submitOrderModel.getData());
    }

}
