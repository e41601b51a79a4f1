/*
 * Opens the promotion popup for one store group of the single-item order. The choice comes back
 * through FastToOrderPromotionSelectListener, which gets that row's label and promotion list.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.view.Gravity;
import android.widget.TextView;

import com.elmetra.shopping.android.client.adapter.expandable.OnPromotionClickListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderPromotionData;
import com.elmetra.shopping.android.client.widget.PromotionPopup;

import java.util.List;

final class FastToOrderPromotionClickListener implements
		OnPromotionClickListener {
	
	final FastToOrderActivity activity;

	FastToOrderPromotionClickListener(FastToOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPromotionClick(final int groupPos, final TextView textView) {

		// groupPos indexes activity.storeList, so it must be a valid group position.
		final List<OrderPromotionData> list = activity.storeList.get(groupPos)
				.getPromotions();

		// The popup opens only when confirmCouponSelection returns true.
		boolean tips = activity.confirmCouponSelection(list, groupPos, textView);
		if (tips) {
			// The popup is kept in the activity's loadingDialog field and replaces whatever that
			// field held.
			activity.loadingDialog = new PromotionPopup(activity, list);
			activity.loadingDialog.showAtLocation(
					activity.getContentView(), Gravity.BOTTOM, 0, 0);
			activity.loadingDialog
					.setCallback(new FastToOrderPromotionSelectListener(this, textView, list));
		}
	}
}
