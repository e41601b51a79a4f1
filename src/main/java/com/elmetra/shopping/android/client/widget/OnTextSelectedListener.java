/*
 * Callback that receives a piece of selected text as a String.
 */
package com.elmetra.shopping.android.client.widget;

public abstract interface OnTextSelectedListener
{
	public abstract void onTextSelected(String text);
}
