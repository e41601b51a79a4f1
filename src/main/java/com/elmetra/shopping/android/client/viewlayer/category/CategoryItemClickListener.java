/*
 * Handles taps on the left category list. It highlights the tapped row, scrolls that row to the
 * top and shows the matching right page with that group as its data.
 */
package com.elmetra.shopping.android.client.viewlayer.category;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;

    CategoryItemClickListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, View view, int i, long l) {
        fragment.leftAdapter.setSelectedPosition(i);
        // Posted so the scroll runs after the current click handling finishes.
        fragment.categoryListView.post(new ScrollToPositionRunnable(this, i));

        Bundle data = new Bundle();
        // Position i indexes both categoryGroups and the pager pages, which setupCategories built
        // in the same order.
        data.putSerializable("rightData", fragment.categoryGroups.get(i));
        fragment.showRightPage(i, data);
    }
}
