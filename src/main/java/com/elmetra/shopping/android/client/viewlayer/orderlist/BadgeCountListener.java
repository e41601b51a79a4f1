/*
 * Callback through which a fragment reports a new badge count to its host screen.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

public interface BadgeCountListener {
	public void onBadgeChanged(int badgeCount);
}
