/*
 * Lowers the spec popup's quantity by one while it is at least 2 and shows the new value in the
 * number field.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.View;

final class QuantityDecreaseListener implements View.OnClickListener {
	final SpecPopup popup;

	QuantityDecreaseListener(SpecPopup popup) {
		this.popup = popup;
	}

	public final void onClick(View view) {
		// At quantity 1 nothing changes and the minus button is made unclickable, so this listener
		// never takes the quantity below 1.
		if (popup.quantity >= 2) {
			popup.minusButton.setFocusable(true);
			popup.minusButton.setClickable(true);
			popup.quantity = (-1 + popup.quantity);
			popup.numberText.setText("" + popup.quantity);
		} else {
			popup.minusButton.setFocusable(false);
			popup.minusButton.setClickable(false);
		}
	}

}
