/*
 * Click listener that only dismisses the store category popup, without opening any category.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.View;

final class StoreCategoryDismissListener implements View.OnClickListener {
	final StoreCategoryPopup popup;

	StoreCategoryDismissListener(StoreCategoryPopup popup) {
		this.popup = popup;
	}

	public final void onClick(View view) {
		popup.dismiss();
	}

}
