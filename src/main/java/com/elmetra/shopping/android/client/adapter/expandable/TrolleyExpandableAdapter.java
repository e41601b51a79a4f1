/*
 * Shows the shopping cart in an expandable list, one group per store and one child per cart
 * product, reading straight from the TrolleyData list passed to the constructor. Each bind fills a
 * new or recycled row through a holder kept in the view's tag, then attaches fresh click listeners
 * carrying the row's positions. Those listeners call back through the four package-private
 * listener fields, so the ticks and quantities shown change only when the owner updates the data
 * and the rows are bound again.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.details.SpecData;
import com.elmetra.shopping.android.client.datalayer.entity.model.trolley.CartProductData;
import com.elmetra.shopping.android.client.datalayer.entity.model.trolley.TrolleyData;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.PriceFormatter;

import java.util.List;

/**
 * Expandable adapter showing the shopping cart's products, grouped by store.
 */
public final class TrolleyExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;

    /**
     * Group position indexes this list; child position indexes each entry's getProductDatas().
     */
    private List<TrolleyData> trolleys;

    /**
     * These fields are read directly by the click listener classes in this package at tap time.
     * Only itemClickListener is null-checked there, so the other three must be set before rows are
     * tapped.
     */
    OnGroupCheckedListener groupCheckedListener;

    OnChildCheckedListener childCheckedListener;

    OnItemClickListener itemClickListener;

    OnCountChangedListener countChangedListener;

    public TrolleyExpandableAdapter(Context context, List<TrolleyData> trolleys) {
        this.context = context;
        this.trolleys = trolleys;
    }

    public void setChildCheckedListener(OnChildCheckedListener childCheckedListener) {
        this.childCheckedListener = childCheckedListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setGroupCheckedListener(OnGroupCheckedListener groupCheckedListener) {
        this.groupCheckedListener = groupCheckedListener;
    }

    public void setCountChangedListener(OnCountChangedListener countChangedListener) {
        this.countChangedListener = countChangedListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return trolleys.get(groupPosition).getProductDatas().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TrolleyChildViewHolder viewHolder;
        // Inflate on first use and store the holder as the tag; recycled views return their holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trolley_child, null);
            viewHolder = new TrolleyChildViewHolder(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TrolleyChildViewHolder) convertView.getTag();
        }

        viewHolder.priceText = (TextView) convertView.findViewById(R.id.order_commodity_price);
        viewHolder.numberText = (TextView) convertView.findViewById(R.id.order_commodity_number);
        viewHolder.colorText = (TextView) convertView.findViewById(R.id.order_commodity_color);
        viewHolder.nameText = (TextView) convertView.findViewById(R.id.order_commodity_name);

        viewHolder.imageView = (ImageView) convertView.findViewById(R.id.order_commodity_img);
        viewHolder.addButton = (ImageView) convertView.findViewById(R.id.trolley_add_btn);
        viewHolder.reduceButton = (ImageView) convertView.findViewById(R.id.trolley_reduce_btn);
        viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.child_check);
        viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);

        // The "" prefix makes a null name show as "null" rather than passing null to setText.
        viewHolder.nameText.setText("" + trolleys.get(groupPosition).getProductDatas().get(childPosition).getProductName());
        // getAttrValues() must be non-null here, because its size is read without a check.
        List<SpecData> specDatas = trolleys.get(groupPosition).getProductDatas().get(childPosition).getAttrValues();
        StringBuffer attr = new StringBuffer();
        // Only the first two specs are shown, each followed by two spaces: Color/Red, Size/L,
        // Weight/1kg gives "Color:Red  Size:L  ".
        for (int i = 0; i < specDatas.size(); i++) {
            if (i < 2) {
                attr.append(specDatas.get(i).getName() + ":" + specDatas.get(i).getValue() + "  ");
            }
        }

        viewHolder.colorText.setText(attr + "");
        // The base price goes through PriceFormatter before the currency sign is prepended.
        viewHolder.priceText.setText("¥ " + PriceFormatter.formatFloat(trolleys.get(groupPosition).getProductDatas().get(childPosition).getBasePrice()));
        // The quantity is shown bare; the add and reduce buttons report changes through the
        // listener and do not edit this text.
        viewHolder.numberText.setText(trolleys.get(groupPosition).getProductDatas().get(childPosition).getBuyNum() + "");

        // Glide loads the product picture asynchronously, showing the same drawable while loading
        // and on failure.
        Glide.with(context).load(trolleys.get(groupPosition).getProductDatas().get(childPosition).getProductImgUrl())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.good_small_nor)
                .error(R.drawable.good_small_nor)
                .into(viewHolder.imageView);

        // The tick is set from the model on every bind, so a recycled checkbox never keeps the
        // previous row's state. Because a click listener is used rather than a checked-change
        // listener, this programmatic setChecked fires no callback.
        viewHolder.checkBox.setChecked(trolleys.get(groupPosition).getProductDatas().get(childPosition).isChecked());

        // New listeners on each bind replace those from the view's previous position. The box
        // toggles itself when tapped, but the model's isChecked is shown again only at the next
        // bind.
        viewHolder.checkBox.setOnClickListener(new ChildCheckClickListener(this, groupPosition, childPosition));
        viewHolder.addButton.setOnClickListener(new AddCountClickListener(this, groupPosition, childPosition));
        viewHolder.reduceButton.setOnClickListener(new ReduceCountClickListener(this, groupPosition, childPosition));
        viewHolder.itemLayout.setOnClickListener(new ItemClickListener(this, groupPosition, childPosition));

        ActivityHelper.onViewBound();
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each store's getProductDatas() must be non-null; an empty list gives a store header with
        // no children.
        return trolleys.get(groupPosition).getProductDatas().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return trolleys.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return trolleys.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TrolleyGroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trolleys_group, null);
            viewHolder = new TrolleyGroupViewHolder(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TrolleyGroupViewHolder) convertView.getTag();
        }

        viewHolder.titleText = (TextView) convertView.findViewById(R.id.group_title_text);
        viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.group_check);
        // The store name and checked state come from the group's getStoreCart() and are set on
        // every bind, for the same recycling reason as the child checkbox.
        viewHolder.titleText.setText(trolleys.get(groupPosition).getStoreCart().getStoreName() + "");
        viewHolder.checkBox.setChecked(trolleys.get(groupPosition).getStoreCart().isChecked());

        // A fresh listener on each bind ensures a reused header reports its current group
        // position.
        viewHolder.checkBox.setOnClickListener(new GroupCheckClickListener(this, groupPosition));

        ActivityHelper.onViewBound();

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
