/*
 * Receives a right-button press as the order position plus the button's label text.
 */
package com.elmetra.shopping.android.client.adapter.order2;

public interface RightButtonListener {
	void onButtonClick(int position, String name);
}
