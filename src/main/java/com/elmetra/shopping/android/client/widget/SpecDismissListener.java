/*
 * Click listener that closes the spec popup it was built with, whichever view was clicked.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.View;

final class SpecDismissListener implements View.OnClickListener {
	final SpecPopup popup;

	SpecDismissListener(SpecPopup popup) {
		this.popup = popup;
	}

	public final void onClick(View view) {
		popup.dismiss();
	}

}
