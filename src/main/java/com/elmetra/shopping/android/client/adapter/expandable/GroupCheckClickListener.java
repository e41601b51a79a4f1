/*
 * Forwards a tap on a cart store header's checkbox to the adapter's group-checked listener, with
 * the store position captured at bind time.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

import android.view.View;

final class GroupCheckClickListener implements View.OnClickListener {
    private final TrolleyExpandableAdapter adapter;
    private final int groupPosition;

    GroupCheckClickListener(TrolleyExpandableAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        adapter.groupCheckedListener.onGroupChecked(groupPosition);
    }
}
