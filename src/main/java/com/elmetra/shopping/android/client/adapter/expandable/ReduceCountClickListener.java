/*
 * Forwards a tap on a cart row's reduce button to the adapter's count listener as a decrease, with
 * the positions captured at bind time.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

import android.view.View;

final class ReduceCountClickListener implements View.OnClickListener {
    private final TrolleyExpandableAdapter adapter;
    private final int groupPosition;
    private final int childPosition;

    ReduceCountClickListener(TrolleyExpandableAdapter trolleyExpandableAdapter, int groupPosition, int childPosition) {
        adapter = trolleyExpandableAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // isAdd is false; any lower bound on the quantity is left to the listener.
        adapter.countChangedListener.onCountChanged(groupPosition, childPosition, false);
    }
}
