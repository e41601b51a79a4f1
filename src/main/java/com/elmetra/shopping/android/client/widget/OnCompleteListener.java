/*
 * Single-method callback; onComplete takes no arguments and returns nothing.
 */
package com.elmetra.shopping.android.client.widget;

public interface OnCompleteListener {
    void onComplete();
}
