/*
 * Rewrites the first shared tab title whenever the product count changes, then redraws the
 * indicator; a count of 3 gives "商品(3)".
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

final class CollectCountCallback implements CountChangeListener {

	final UserCollectActivity activity;
	CollectCountCallback(UserCollectActivity ca){
		activity = ca;
	}
	@Override
	public void onCountChanged(int count) {
		CollectPagerAdapter.titles[0] = "商品(" + count + ")";
		activity.indicator.notifyDataSetChanged();
	}

}
