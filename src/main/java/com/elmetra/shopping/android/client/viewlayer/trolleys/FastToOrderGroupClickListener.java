package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Keeps the store groups of the single-item order page expanded.
 */
final class FastToOrderGroupClickListener implements
		ExpandableListView.OnGroupClickListener {

	final FastToOrderActivity activity;

	FastToOrderGroupClickListener(FastToOrderActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returning true consumes the click, so store groups never collapse or expand.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// off click event.
		return true;
	}
}
