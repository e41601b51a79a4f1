/*
 * Lists the top-level category groups as a left-hand menu with one highlighted row. The owner
 * calls setSelectedPosition, which stores the index and triggers a redraw. getView then paints the
 * matching row with the selected background and text colors and every other row with the normal
 * ones. Row views are reused through a CategoryLeftMenuViewHolder kept in the view's tag.
 */
package com.elmetra.shopping.android.client.adapter.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.category.CategoryGroups;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

import java.util.List;

public final class CategoryLeftMenuAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryGroups> groups;
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public CategoryLeftMenuAdapter(Context context, List<CategoryGroups> groups) {
        this.context = context;
        this.groups = groups;
    }

    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        // notifyDataSetChanged makes the list call getView again, so the old row loses the
        // highlight and the new row gains it.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public final Object getItem(int position) {
        return groups == null ? 0 : groups.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CategoryLeftMenuViewHolder categoryViewHolder = null;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_list, null);
            categoryViewHolder = new CategoryLeftMenuViewHolder(this);
            convertView.setTag(categoryViewHolder);
        } else {
            categoryViewHolder = (CategoryLeftMenuViewHolder) convertView.getTag();
        }
        // The holder is created empty, so its views are looked up on every bind, for new and
        // recycled rows alike.
        categoryViewHolder.nameText = (TextView) convertView.findViewById(R.id.item_left_textview);
        categoryViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.text_layout);

        categoryViewHolder.nameText.setText("" + groups.get(position).getCategoryName());
        // Both branches set the background and the text color, so a recycled row that was
        // highlighted is reset; after setSelectedPosition(2), only row 2 gets the selected colors.
        if(selectedPosition == position) {
            categoryViewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.loginregister_btn));
            categoryViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.rgb_ff9501));
        } else {
            categoryViewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.rgb_f0f0f0));
            categoryViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.rgb_333436));
        }
        ActivityHelper.getInstance();
        return convertView;
    }
}
