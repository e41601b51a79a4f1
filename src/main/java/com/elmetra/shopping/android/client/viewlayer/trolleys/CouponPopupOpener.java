/*
 * Opens the coupon chooser at the bottom of the order screen after clearing the activity's current
 * promotion and coupon choices; a CouponSelectListener built around this opener receives the
 * user's pick.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.view.Gravity;

import com.elmetra.shopping.android.client.utils.ActionCallback;
import com.elmetra.shopping.android.client.widget.CouponPopup;

/** 
 * <p>弹出优惠券选择窗口</p>
 */
final class CouponPopupOpener implements ActionCallback {

    final TrolleyToOrderActivity activity;

    CouponPopupOpener(TrolleyToOrderActivity trolleyActivity) {
        this.activity = trolleyActivity;
    }

    @Override
    public final void onAction() {

        activity.clearPromotions();
        activity.clearCoupons();

        // The popup lists the coupons from submitOrderModel, so that model must already hold order
        // data when the action runs.
        final CouponPopup couponPopup = new CouponPopup(activity, activity.submitOrderModel.getData().getCoupons());
        couponPopup.showAtLocation(activity.getContentView(), Gravity.BOTTOM, 0, 0);
        couponPopup.setCallback(new CouponSelectListener(this));
    }

}
