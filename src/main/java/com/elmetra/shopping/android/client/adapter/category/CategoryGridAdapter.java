/*
 * Fills one grid cell per subcategory with its icon and name, serving as the child grid of the
 * expandable category list. getView inflates a cell once and caches its image and text views in a
 * CategoryGridViewHolder stored as the view's tag. On every call it rebinds both views from the
 * item at that position. A null list counts as zero cells, so getView is never asked for a
 * position.
 */
package com.elmetra.shopping.android.client.adapter.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.category.CategoryChild;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

import java.util.List;

public final class CategoryGridAdapter extends BaseAdapter {
    private List<CategoryChild> items;
    private Context context;

    public CategoryGridAdapter(Context context, List<CategoryChild> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items == null ? 0 : items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CategoryGridViewHolder categoryGridViewHolder = null;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_expanadle_grid, null);
            categoryGridViewHolder = new CategoryGridViewHolder(this);
            categoryGridViewHolder.iconImage = (ImageView) convertView.findViewById(R.id.child_item_imageview);
            categoryGridViewHolder.nameText = (TextView) convertView.findViewById(R.id.child_item_textview);

            convertView.setTag(categoryGridViewHolder);
        } else {
            categoryGridViewHolder = (CategoryGridViewHolder) convertView.getTag();
        }
        // Glide loads the icon path into the cached ImageView with DiskCacheStrategy.ALL, showing
        // the same drawable while loading and on failure; loading on each bind replaces whatever a
        // recycled cell showed before.
        Glide.with(context).load(items.get(position).getIconPath()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.good_small_nor).error(R.drawable.good_small_nor).into(categoryGridViewHolder.iconImage);
        categoryGridViewHolder.nameText.setText("" + items.get(position).getCategoryName());

        ActivityHelper.getInstance();
        return convertView;
    }
}
