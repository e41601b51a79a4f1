/*
 * Callback for an order item click, given its position and a boolean flag.
 */
package com.elmetra.shopping.android.client.adapter.order;

public interface OnOrderItemSelectListener {
    void onSelectionChanged(int position, boolean selected);
}
