/*
 * Receives the unread badge count from the all-orders fragment and stores it on OrderListActivity.
 * It then swaps the title's message icon: any count above zero shows the unread selector, and zero
 * or less shows the normal one.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import com.elmetra.piaochonghui.android.client.R;

final class OrderBadgeListener implements BadgeCountListener {
	final OrderListActivity activity;

	OrderBadgeListener(OrderListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onBadgeChanged(int badgeCount) {
		activity.badgeCount = badgeCount;
		if (activity.badgeCount > 0) {
			activity.messageIcon.setImageResource(R.drawable.selector_personal_unmes);
		} else {
			activity.messageIcon.setImageResource(R.drawable.selector_personal_message);
		}
	}
}
