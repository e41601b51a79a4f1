/*
 * Writes the chosen promotion's free name into the group row's label, or "未选择" for index -1. In
 * both cases it then calls applyPromotion on the activity.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.widget.TextView;

import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderPromotionData;
import com.elmetra.shopping.android.client.widget.OnPromotionSelectedListener;

import java.util.List;

/**
 * Shows the promotion chosen in the popup and reprices the single-item order.
 */
final class FastToOrderPromotionSelectListener implements
		OnPromotionSelectedListener {
	
	final FastToOrderPromotionClickListener promotionClick;
	final TextView priceText;
	/**
	 * This is a raw list of OrderPromotionData, so items are cast when they are read.
	 */
	final List promotions;
	
	FastToOrderPromotionSelectListener(FastToOrderPromotionClickListener promotionClick,
			TextView priceText, List promotions){
		this.promotionClick = promotionClick;
		this.priceText = priceText;
		this.promotions = promotions;
	}

	@Override
	public void onIndexSelected(int index) {
		if (index == -1) {
			priceText.setText("未选择");
		} else {
			// The index picks a detail of the first promotion only, so index 2 shows the free name
			// of detail 2 of promotions.get(0). The "" prefix turns the value into text.
			priceText
					.setText(""
							+ ((OrderPromotionData) promotions.get(0))
									.getDetails().get(index).getFreeName());
		}
		promotionClick.activity.applyPromotion();
	}
}
