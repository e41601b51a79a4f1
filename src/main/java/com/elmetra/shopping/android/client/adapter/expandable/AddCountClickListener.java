/*
 * Forwards a tap on a cart row's add button to the adapter's count listener as an increase,
 * carrying the store and product positions fixed when the row was bound.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

import android.view.View;

final class AddCountClickListener implements View.OnClickListener {
    private final TrolleyExpandableAdapter adapter;
    private final int groupPosition;
    private final int childPosition;

    AddCountClickListener(TrolleyExpandableAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // The listener field is read at tap time, so it must be set by then.
        adapter.countChangedListener.onCountChanged(groupPosition, childPosition, true);
    }
}
