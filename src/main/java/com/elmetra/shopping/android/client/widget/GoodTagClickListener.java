/*
 * Reports tag type 1 to the search popup's listener if one is set, then always dismisses the
 * popup.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.View;

final class GoodTagClickListener implements View.OnClickListener {
	final SearchSelectPopup popup;

	GoodTagClickListener(SearchSelectPopup popup) {
		this.popup = popup;
	}

	public final void onClick(View view) {
		if (popup.listener != null)
			popup.listener.onSelected(1);
		popup.dismiss();
	}

}
