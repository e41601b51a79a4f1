/*
 * Single-method callback passing one boolean named isChecked.
 */
package com.elmetra.shopping.android.client.widget;

public interface OnToggleListener {
    void onToggled(boolean isChecked);
}
