package com.elmetra.shopping.android.client.widget;

import com.elmetra.shopping.android.client.adapter.review.OnSpecSelectListener;

import java.text.DecimalFormat;

final class SpecSelectListener implements OnSpecSelectListener {
	final SpecPopup popup;

	SpecSelectListener(SpecPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onSpecSelected(int position, String text) {
		popup.specAdapter.setSelectedPosition(position);
		// position indexes specModels directly. The price is appended with the two-decimal
		// format, and BuyClickListener later sends this text as price.
		popup.amountText.setText("¥ " + new DecimalFormat("##0.00").format(popup.specModels.get(position).getPrice()));
		popup.specText.setText(text);
		popup.skuNo = popup.specModels.get(position).getSkuNo();
		popup.stock = popup.specModels.get(position).getStock();
		popup.stockUuid = popup.specModels.get(position).getUuid();
	}
}
