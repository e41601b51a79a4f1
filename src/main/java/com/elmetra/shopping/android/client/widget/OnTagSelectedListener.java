/*
 * Callback that receives the selected tag type; the search popup passes 1 or 2.
 */
package com.elmetra.shopping.android.client.widget;

public abstract interface OnTagSelectedListener
{
	public abstract void onSelected(int type);
}
