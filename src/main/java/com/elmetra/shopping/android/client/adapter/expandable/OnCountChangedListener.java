/*
 * Callback for a quantity step; isAdd is true for increase, false for decrease.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

public interface OnCountChangedListener {
    void onCountChanged(int groupPosition, int childPosition, boolean isAdd);
}
