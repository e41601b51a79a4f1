/*
 * Callback for toggling a whole store's checkbox, identified by its group position.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

public interface OnGroupCheckedListener {
    void onGroupChecked(int groupPosition);
}
