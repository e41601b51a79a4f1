/*
 * Forwards a tap on a whole cart product row to the adapter's item listener, with its store and
 * product positions.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final TrolleyExpandableAdapter adapter;
    private final int groupPosition;
    private final int childPosition;

    ItemClickListener(TrolleyExpandableAdapter adapter, int groupPosition, int childPosition) {

        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other cart listeners this one is optional: with no listener set, the tap is
        // ignored.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(groupPosition, childPosition);
        }
    }
}
