/*
 * Confirm action on FastToOrderActivity. It drops both the chosen promotions and the coupons, then
 * opens the coupon picker at the bottom of the content view.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.view.Gravity;

import com.elmetra.shopping.android.client.utils.ActionCallback;
import com.elmetra.shopping.android.client.widget.CouponPopup;

/**
 * <p>确认放弃优惠：清空优惠和优惠券，再弹出优惠券选择窗口</p>
 */
final class PromotionDialogConfirmListener implements ActionCallback {

	final FastToOrderActivity activity;

	PromotionDialogConfirmListener(FastToOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		activity.clearPromotions();
		activity.clearCoupons();

		// The coupons come from sumOrderModel, which FastToOrderSubmitCallback sets only after a
		// reply that carries data.
		CouponPopup couponPopup = new CouponPopup(activity, activity.sumOrderModel.getData().getCoupons());
		couponPopup.showAtLocation(activity.getContentView(), Gravity.BOTTOM, 0, 0);
		couponPopup.setCallback(new FastToOrderCouponSelectListener(
				new FastToOrderCouponClickListener(activity, activity.sumOrderModel)));
	}
}
