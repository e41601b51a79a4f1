/*
 * Opens CategoryListActivity for the subcategory tapped in a group's grid. Each listener is tied
 * to one group position. The tapped cell's position indexes that group's child list, read from the
 * adapter at click time, and the child's uuid and name travel as the "uuid" and "name" intent
 * extras.
 */
package com.elmetra.shopping.android.client.adapter.category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elmetra.shopping.android.client.datalayer.entity.model.category.CategoryChild;
import com.elmetra.shopping.android.client.viewlayer.category.CategoryListActivity;

final class ChildItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryExpandableAdapter adapter;
    final int groupPosition;

    ChildItemClickListener(CategoryExpandableAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(adapter.context, CategoryListActivity.class);
        intent.putExtra("uuid", ((CategoryChild) adapter.categories.get(groupPosition).getChilds().get(position)).getCategoryUuid());
        intent.putExtra("name", ((CategoryChild) adapter.categories.get(groupPosition).getChilds().get(position)).getCategoryName());
        // Starts the activity from the adapter's context, the same one used to inflate the rows.
        adapter.context.startActivity(intent);
    }
}
