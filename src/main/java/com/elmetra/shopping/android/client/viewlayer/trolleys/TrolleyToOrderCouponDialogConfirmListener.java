package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.view.Gravity;
import android.widget.TextView;

import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderPromotionData;
import com.elmetra.shopping.android.client.utils.ActionCallback;
import com.elmetra.shopping.android.client.widget.PromotionPopup;

import java.util.List;

/**
 * <p>确认放弃优惠券：清空优惠券和优惠，再弹出该店铺的优惠选择窗口</p>
 */
final class TrolleyToOrderCouponDialogConfirmListener implements ActionCallback {

	final TrolleyToOrderActivity activity;
	final List<OrderPromotionData> promotions;
	final int index;
	final TextView promotionText;

	TrolleyToOrderCouponDialogConfirmListener(TrolleyToOrderActivity activity, List<OrderPromotionData> promotions,
			int index, TextView promotionText) {
		this.activity = activity;
		this.promotions = promotions;
		this.index = index;
		this.promotionText = promotionText;
	}

	@Override
	public final void onAction() {
		activity.clearPromotions();
		activity.clearCoupons();

		activity.loadingDialog = new PromotionPopup(activity, promotions);
		activity.loadingDialog.showAtLocation(activity.getContentView(), Gravity.BOTTOM, 0, 0);
		activity.loadingDialog.setCallback(new TrolleyToOrderPromotionSelectListener(
				new TrolleyToOrderPromotionClickListener(activity), promotionText, promotions));
	}
}
