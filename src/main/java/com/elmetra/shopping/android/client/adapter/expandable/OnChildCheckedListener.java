/*
 * Callback for toggling one product's checkbox, identified by store and product position.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

public interface OnChildCheckedListener {
    void onChildChecked(int groupPosition, int childPosition);
}
