/*
 * Raises the spec popup's quantity by one with no upper bound; stock is checked only when buying.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.View;

final class QuantityIncreaseListener implements View.OnClickListener {
	final SpecPopup popup;

	QuantityIncreaseListener(SpecPopup popup) {
		this.popup = popup;
	}

	public final void onClick(View view) {
		popup.quantity = (1 + popup.quantity);
		popup.numberText.setText("" + popup.quantity);
		// Going from 1 to 2 re-enables the minus button, which the popup disables at start.
		if (popup.quantity >= 2) {
			popup.minusButton.setFocusable(true);
			popup.minusButton.setClickable(true);
		}

	}
}
