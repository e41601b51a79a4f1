/*
 * Group click listener that reports every click as handled, so a tap never collapses or expands a
 * group. expandAllGroups installs it after opening all groups, which keeps every group open.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
	final OrderListFragment fragment;

	GroupClickBlocker(OrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
}
