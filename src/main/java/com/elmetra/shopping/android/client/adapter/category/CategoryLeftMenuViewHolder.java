/*
 * Holds the name text and background layout of one menu row; CategoryLeftMenuAdapter fills both
 * fields during getView, not in the constructor.
 */
package com.elmetra.shopping.android.client.adapter.category;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CategoryLeftMenuViewHolder {
    final CategoryLeftMenuAdapter adapter;
    TextView nameText;
    LinearLayout layout;

    CategoryLeftMenuViewHolder(CategoryLeftMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
