/*
 * Caches the grid view of a group's child row, so CategoryExpandableAdapter can reuse the row and
 * attach a new grid adapter on each bind.
 */
package com.elmetra.shopping.android.client.adapter.category;

import android.widget.GridView;

final class ChildViewHolder {
    final CategoryExpandableAdapter adapter;
    public GridView gridView;

    ChildViewHolder(CategoryExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
