/*
 * Click listener that closes the share popup it was built with, whichever view was clicked.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.View;

final class SharePopupDismissListener implements View.OnClickListener {
	final SharePopup popup;

	SharePopupDismissListener(SharePopup popup) {
		this.popup = popup;
	}

	public final void onClick(View view) {
		popup.dismiss();
	}

}
