/*
 * Takes the popup's choice through the click listener that opened it. Index -1 clears the coupon,
 * and any other index marks one as chosen; the order summary is reapplied in both cases.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import com.elmetra.shopping.android.client.widget.OnCouponSelectedListener;

/**
 * Shows the coupon chosen in the popup and reprices the single-item order.
 */
final class FastToOrderCouponSelectListener implements OnCouponSelectedListener {
	
	final FastToOrderCouponClickListener clickListener;
	
	FastToOrderCouponSelectListener(FastToOrderCouponClickListener clickListener){
		this.clickListener = clickListener;
	}

	@Override
	public void onIndexSelected(int index) {
		// The index is a position in the model's coupon list, so a coupon at index 1 with discount
		// 5 shows "¥ 5".
		if (index != -1) {
			clickListener.activity.couponText
					.setText("¥ "
							+ clickListener.model.getData().getCoupons()
									.get(index).getDiscount());
			clickListener.activity.couponChecked = true;
		} else {
			clickListener.activity.couponText.setText("未选择");
			clickListener.activity.couponChecked = false;
		}
		// This runs after couponChecked is set in either branch, so the summary sees the new
		// choice.
		clickListener.activity
				.applyOrderSummary(clickListener.model.getData());
	}
}
