/*
 * Callback for an after-sale row's left button, given the row position.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

public interface OnLeftButtonListener {
    public abstract void onButtonClick(int paramInt);
}
