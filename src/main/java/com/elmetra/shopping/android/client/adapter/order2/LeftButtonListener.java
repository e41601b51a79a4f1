/*
 * Receives a left-button press as the order position plus the button's label text.
 */
package com.elmetra.shopping.android.client.adapter.order2;

public interface LeftButtonListener {
	void onButtonClick(int position, String name);
}
