/*
 * Callback for an after-sale row's right button, given the row position.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

public interface OnRightButtonListener {
    public abstract void onButtonClick(int paramInt);
}
