/*
 * Toggles the product list's edit mode when the title's right-hand text is tapped.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.view.View;

final class CollectClickListener implements View.OnClickListener {

	final UserCollectActivity activity;
	CollectClickListener(UserCollectActivity ca){
		activity = ca;
	}
	@Override
	public void onClick(View v) {
		activity.productList.toggleEditMode();
	}

}
