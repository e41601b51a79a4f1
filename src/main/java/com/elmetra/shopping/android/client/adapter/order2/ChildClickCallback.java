/*
 * Callback contract that receives the position passed on when an order row is tapped.
 */
package com.elmetra.shopping.android.client.adapter.order2;

public interface ChildClickCallback {
	void onItemClick(int position);
}
