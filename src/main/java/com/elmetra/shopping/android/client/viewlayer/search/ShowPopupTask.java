/*
 * Shows SearchActivity's popupWindow centred on the root view of its anchor view, with no offset.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import android.view.Gravity;

final class ShowPopupTask implements Runnable {
	final SearchActivity activity;
	ShowPopupTask(SearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.popupWindow.showAtLocation(this.activity.getAnchorView().getRootView(), Gravity.CENTER, 0, 0);	
	}
	
}
