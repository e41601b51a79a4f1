/*
 * Returns true for every store-group click, so tapping a store header never collapses the groups
 * that setupList expanded.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.view.View;
import android.widget.ExpandableListView;

final class TrolleysGroupClickListener implements ExpandableListView.OnGroupClickListener {
	
	final TrolleysFragment fragment;
	
	TrolleysGroupClickListener(TrolleysFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// turn off group click action.
		return true;
	}
}
