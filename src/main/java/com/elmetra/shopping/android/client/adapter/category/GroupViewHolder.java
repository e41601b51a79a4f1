/*
 * Caches the text view showing a group's name, so CategoryExpandableAdapter can rebind recycled
 * group rows without a new lookup.
 */
package com.elmetra.shopping.android.client.adapter.category;

import android.widget.TextView;

final class GroupViewHolder {
    final CategoryExpandableAdapter adapter;
    public TextView groupText;

    GroupViewHolder(CategoryExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
