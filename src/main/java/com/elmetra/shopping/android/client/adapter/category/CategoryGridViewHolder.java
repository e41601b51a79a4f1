/*
 * Caches the icon and name views of one grid cell so CategoryGridAdapter can rebind a recycled
 * cell without looking them up again.
 */
package com.elmetra.shopping.android.client.adapter.category;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryGridViewHolder {
    final CategoryGridAdapter adapter;
    ImageView iconImage;
    TextView nameText;

    CategoryGridViewHolder(CategoryGridAdapter adapter) {
        this.adapter = adapter;
    }
}
