/*
 * Confirm action on TrolleyToOrderActivity. It clears promotions and coupons, then passes index
 * and promotionText to a new TrolleyToOrderPromotionClickListener, which opens the promotion
 * choice.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.widget.TextView;

import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderPromotionData;
import com.elmetra.shopping.android.client.utils.ActionCallback;

import java.util.List;

/**
 * <p>确认放弃优惠券：清空优惠券和优惠，再弹出该店铺的优惠选择窗口</p>
 * <p>优惠列表按 index 从店铺重新取得，与传入的 promotions 相同</p>
 */
final class TrolleyToOrderCouponDialogConfirmListener implements ActionCallback {

	final TrolleyToOrderActivity activity;
	/**
	 * The store position is passed unchanged to onPromotionClick and is not checked here.
	 */
	final int index;
	final TextView promotionText;

	TrolleyToOrderCouponDialogConfirmListener(TrolleyToOrderActivity activity, List<OrderPromotionData> promotions,
			int index, TextView promotionText) {
		this.activity = activity;
		this.index = index;
		this.promotionText = promotionText;
	}

	@Override
	public final void onAction() {
		activity.clearPromotions();
		activity.clearCoupons();

		// 优惠券已清空，点击优惠即直接弹出选择窗口
		new TrolleyToOrderPromotionClickListener(activity).onPromotionClick(index, promotionText);
	}
}
