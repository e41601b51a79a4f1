/*
 * Stops group headers in the child category list from toggling, so the groups expanded by
 * CategoryChildFragment stay open.
 */
package com.elmetra.shopping.android.client.viewlayer.category;

import android.view.View;
import android.widget.ExpandableListView;

final class ChildGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CategoryChildFragment fragment;

    ChildGroupClickListener(CategoryChildFragment categoryChildFragment) {
        this.fragment = categoryChildFragment;
    }

    /**
     * Returning true tells ExpandableListView the click is handled, so its default expand/collapse
     * is skipped.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // 消费点击事件，分组不可折叠
        return true;
    }
}
