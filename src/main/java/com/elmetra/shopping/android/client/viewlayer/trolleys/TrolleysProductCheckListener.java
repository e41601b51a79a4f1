/*
 * Forwards a product checkbox tap to toggleProduct, which flips the product, updates its store's
 * check and recomputes the total.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import com.elmetra.shopping.android.client.adapter.expandable.OnChildCheckedListener;

final class TrolleysProductCheckListener implements OnChildCheckedListener {
	
	final TrolleysFragment fragment;
	
	TrolleysProductCheckListener(TrolleysFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onChildChecked(int groupPos, int childPos) {
		fragment.toggleProduct(groupPos, childPos);
	}
}
