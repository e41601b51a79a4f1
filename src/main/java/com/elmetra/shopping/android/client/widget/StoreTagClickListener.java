/*
 * Reports tag type 2 to the search popup's listener if one is set, then always dismisses the
 * popup.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.View;

final class StoreTagClickListener implements View.OnClickListener {
	final SearchSelectPopup popup;

	StoreTagClickListener(SearchSelectPopup popup) {
		this.popup = popup;
	}

	public final void onClick(View view) {
		if (popup.listener != null)
			popup.listener.onSelected(2);
		popup.dismiss();
	}

}
