/*
 * Callback for tapping a product row, identified by store and product position.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

public interface OnItemClickListener {
    void onItemClick(int groupPosition, int childPosition);
}
