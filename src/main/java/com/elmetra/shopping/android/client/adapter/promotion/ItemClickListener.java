/*
 * Receives the adapter position of a tapped promotion item.
 */
package com.elmetra.shopping.android.client.adapter.promotion;

public interface ItemClickListener {
	void onItemClick(int position);
}
