/*
 * Returns true from every group click, which consumes the click so tapping a group header never
 * expands or collapses it.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.view.View;
import android.widget.ExpandableListView;

final class TrolleyToOrderGroupClickListener implements
		ExpandableListView.OnGroupClickListener {

	final TrolleyToOrderActivity activity;

	TrolleyToOrderGroupClickListener(TrolleyToOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// off click event.
		return true;
	}
}
