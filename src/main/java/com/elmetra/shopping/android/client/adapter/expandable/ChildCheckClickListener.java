/*
 * Forwards a tap on a cart product's checkbox to the adapter's child-checked listener, with the
 * store and product positions captured when the row was bound.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

import android.view.View;

final class ChildCheckClickListener implements View.OnClickListener {
    private final TrolleyExpandableAdapter adapter;
    private final int groupPosition;
    private final int childPosition;

    ChildCheckClickListener(TrolleyExpandableAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // No checked state is passed; the listener works from the positions alone.
        adapter.childCheckedListener.onChildChecked(groupPosition, childPosition);
    }
}
