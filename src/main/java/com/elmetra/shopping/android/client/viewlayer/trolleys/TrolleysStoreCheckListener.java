/*
 * Forwards a store checkbox tap to toggleStore, which applies the store's new check to all its
 * products and recomputes the total.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import com.elmetra.shopping.android.client.adapter.expandable.OnGroupCheckedListener;

final class TrolleysStoreCheckListener implements OnGroupCheckedListener {
	
	final TrolleysFragment fragment;
	
	TrolleysStoreCheckListener(TrolleysFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onGroupChecked(int groupPos) {
		fragment.toggleStore(groupPos);
	}
}
