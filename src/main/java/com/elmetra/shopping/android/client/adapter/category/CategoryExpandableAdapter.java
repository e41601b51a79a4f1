/*
 * Shows each category group as an expandable list row whose only child is a grid of that group's
 * subcategories. getGroupView renders the group name. getChildView binds a fresh
 * CategoryGridAdapter over the group's children, plus a ChildItemClickListener tied to the group
 * position that starts the subcategory screen on a tap. Row views are reused through
 * GroupViewHolder and ChildViewHolder objects kept in each view's tag. The context and categories
 * fields are package-private because ChildItemClickListener reads them when a cell is tapped.
 */
package com.elmetra.shopping.android.client.adapter.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.category.CategoryChilds;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

import java.util.List;

public final class CategoryExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The adapter holds the caller's list and indexes it directly by group position;
     * ChildItemClickListener reads it at click time, not at bind time.
     */
    List<CategoryChilds> categories;
    Context context;

    public CategoryExpandableAdapter(Context context, List<CategoryChilds> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole child list rather than one entry, because each group has
        // exactly one child view; childPosition is ignored.
        return categories.get(groupPosition).getChilds();
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_expanadle_child, null);
            childViewHolder = new ChildViewHolder(this);
            childViewHolder.gridView = (GridView) convertView.findViewById(R.id.child_item_grid);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // A new grid adapter and click listener are attached on every bind, so a recycled child
        // view never keeps another group's cells or group position.
        childViewHolder.gridView.setAdapter(new CategoryGridAdapter(context, categories.get(groupPosition).getChilds()));
        childViewHolder.gridView.setOnItemClickListener(new ChildItemClickListener(this, groupPosition));
        return convertView;
    }

    // Each group shows all of its children in a single grid row
    @Override
    public final int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return categories.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_expanadle_group, null);
            groupViewHolder = new GroupViewHolder(this);
            groupViewHolder.groupText = (TextView) convertView.findViewById(R.id.group_item_textview);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        groupViewHolder.groupText.setText("" + categories.get(groupPosition).getCategoryName());
        ActivityHelper.getInstance();
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        // Group and child ids are their positions, so they stay stable only while the list is not
        // reordered.
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
