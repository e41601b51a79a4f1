/*
 * Caches the name TextView of one store-category row; StoreCategoryAdapter keeps it as the row
 * view's tag.
 */
package com.elmetra.shopping.android.client.adapter.store;

import android.widget.TextView;

public final class CategoryViewHolder {
  public TextView nameText;
  final StoreCategoryAdapter owner;

    public CategoryViewHolder(StoreCategoryAdapter owner) {
      this.owner = owner;
    }
}
