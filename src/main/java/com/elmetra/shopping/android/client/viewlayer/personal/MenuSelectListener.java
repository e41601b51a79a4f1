/*
 * Callback contract that receives the index of a selected menu entry.
 */
package com.elmetra.shopping.android.client.viewlayer.personal;

public interface MenuSelectListener
{
	void onItemSelected(int position);
}
