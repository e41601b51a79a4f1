/*
 * Callback for an after-sale row's center button, given the row position.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

public interface OnCenterButtonListener {
    public abstract void onButtonClick(int paramInt);
}
