/*
 * Opens the coupon popup for the single-item order when the order summary has coupons. The chosen
 * coupon comes back through FastToOrderCouponSelectListener, which reads this listener's activity
 * and model.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.view.Gravity;
import android.view.View;

import com.elmetra.shopping.android.client.datalayer.entity.model.submit.FastSumOrderModel;
import com.elmetra.shopping.android.client.widget.CouponPopup;

/**
 * Opens the coupon popup of the single-item order page.
 */
final class FastToOrderCouponClickListener implements
		View.OnClickListener {
	
	final FastToOrderActivity activity;
	final FastSumOrderModel model;
	
	FastToOrderCouponClickListener(FastToOrderActivity activity, FastSumOrderModel model){
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {

		// A null or empty coupon list makes the tap do nothing.
		if (model.getData().getCoupons() != null
				&& model.getData().getCoupons().size() != 0) {
			// The popup opens only when confirmPromotionSelection returns true.
			boolean tips = activity.confirmPromotionSelection();
			if (tips) {
				// 优惠券选择弹出框
				CouponPopup couponPopup = new CouponPopup(activity, model
						.getData().getCoupons());
				// 显示窗口
				couponPopup.showAtLocation(
						activity.getContentView(), Gravity.BOTTOM, 0,
						0);
				// The select listener is given this listener rather than the activity, so it can
				// reach both the activity and the model's coupon list.
				couponPopup
						.setCallback(new FastToOrderCouponSelectListener(this));
			}
		}
	}
}
