/*
 * Copies the product fragment's action text onto the title's right-hand button.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

final class CollectTitleCallback implements ActionTextListener {

	final UserCollectActivity activity;
	CollectTitleCallback(UserCollectActivity ca){
		activity = ca;
	}
	@Override
	public void onActionTextChanged(String text) {
		activity.titleRightText.setText(text);
	}

}
