/*
 * Single-method callback interface; onAction takes no arguments and returns nothing.
 */
package com.elmetra.shopping.android.client.widget;

public interface OnActionListener {
    void onAction();
}
