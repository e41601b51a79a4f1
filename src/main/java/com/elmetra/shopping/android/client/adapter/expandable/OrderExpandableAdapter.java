/*
 * Shows an order's products in an expandable list, one group per store and one child per product,
 * reading straight from the OrderStoreData list passed to the constructor. getGroupView and
 * getChildView inflate a row on first use, keep a holder in its tag, and bind text plus a Glide
 * image on every call. Each child bind also fills the store's fare, promotion label, item count
 * and order money, and taps on the promotion row go through a PromotionClickListener to the
 * listener given to setPromotionListener.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.details.SpecData;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderStoreData;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

import java.util.List;

/**
 * Expandable adapter showing the products of an order, grouped by store.
 */
public final class OrderExpandableAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {

    private Context context;

    /**
     * Stores in display order; group position indexes this list and child position indexes each
     * store's getProducts().
     */
    private List<OrderStoreData> orderStores;

    /**
     * Package-private so PromotionClickListener can read it at tap time; it must be set before a
     * tap on a store that has promotions.
     */
    OnPromotionClickListener promotionListener;

    public OrderExpandableAdapter(Context context, List<OrderStoreData> orderStores) {
        this.context = context;
        this.orderStores = orderStores;

    }

    public void setPromotionListener(OnPromotionClickListener promotionListener) {
        this.promotionListener = promotionListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orderStores.get(groupPosition).getProducts().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        OrderChildViewHolder viewHolder;
        // First use inflates the layout and attaches a new holder as the tag; a recycled view gets
        // its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sumorder_child, null);
            viewHolder = new OrderChildViewHolder(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderChildViewHolder) convertView.getTag();
        }

        viewHolder.priceText = (TextView) convertView.findViewById(R.id.order_commodity_price);
        viewHolder.numberText = (TextView) convertView.findViewById(R.id.order_commodity_number);
        viewHolder.colorText = (TextView) convertView.findViewById(R.id.order_commodity_color);
        viewHolder.nameText = (TextView) convertView.findViewById(R.id.order_commodity_name);
        viewHolder.imageView = (ImageView) convertView.findViewById(R.id.order_commodity_img);
        viewHolder.affixText = (TextView) convertView.findViewById(R.id.affix_text);
        viewHolder.affixLayout = (RelativeLayout) convertView.findViewById(R.id.affix_layout);
        viewHolder.promotionLayout = (RelativeLayout) convertView.findViewById(R.id.promotion_layout);
        viewHolder.promotionText = (TextView) convertView.findViewById(R.id.promotion_text);
        viewHolder.totalNumberText = (TextView) convertView.findViewById(R.id.total_good_number);
        viewHolder.totalPriceText = (TextView) convertView.findViewById(R.id.total_price_text);

        // Only a store's last product shows the fare row: with 3 products, child 2 shows it and
        // children 0 and 1 hide it. GONE is set explicitly because a recycled view may have been a
        // last row before.
        if (childPosition == orderStores.get(groupPosition).getProducts().size() - 1) {
            viewHolder.affixLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.affixLayout.setVisibility(View.GONE);
        }

        // Appending "" turns a null name into the text "null" rather than passing null to setText.
        viewHolder.nameText.setText(orderStores.get(groupPosition).getProducts().get(childPosition).getProductName() + "");
        // getAttrs() may be null here; that case is treated as no specs.
        List<SpecData> specDatas = orderStores.get(groupPosition).getProducts().get(childPosition).getAttrs();
        StringBuffer attr = new StringBuffer();
        int size = 0;
        if (specDatas == null){
            size = 0;
        } else {
            size = specDatas.size();
        }
        // Only the first two specs are shown, each as name:value plus one space: Color/Red,
        // Size/L, Weight/1kg gives "Color:Red Size:L ".
        for (int i = 0; i < size; i++) {
            if (i < 2){
                attr.append(specDatas.get(i).getName() + ":" + specDatas.get(i).getValue() + " ");
            }
        }
        // The fare is a string parsed here, so a null or non-numeric value throws. "0" or "-1"
        // shows "包邮"; "12.5" shows "¥  12.5", using the original string rather than the parsed
        // number.
        if (Float.parseFloat(orderStores.get(groupPosition).getTotalFare()) <= 0) {
            viewHolder.affixText.setText("包邮");
            viewHolder.affixText.setTextColor(context.getResources().getColor(R.color.rgb_141414));
        } else {
            viewHolder.affixText.setText("¥  " + orderStores.get(groupPosition).getTotalFare());
            viewHolder.affixText.setTextColor(context.getResources().getColor(R.color.rgb_141414));

        }

        // Only the first promotion's details are checked. A null or empty promotions list shows
        // "暂无".
        if (orderStores.get(groupPosition).getPromotions() == null
                || orderStores.get(groupPosition).getPromotions().isEmpty()
                || orderStores.get(groupPosition).getPromotions().get(0).getDetails() == null
                || orderStores.get(groupPosition).getPromotions().get(0).getDetails().isEmpty()){
            // Rows bound with this label get gray text, and PromotionClickListener ignores their
            // taps.
            viewHolder.promotionText.setText("暂无");
            viewHolder.promotionText.setTextColor(context.getResources().getColor(R.color.rgb_999999));
        } else {
            // Stores whose first promotion has at least one detail get this label in dark text,
            // and their taps are forwarded.
            viewHolder.promotionText.setText("未选择");
            viewHolder.promotionText.setTextColor(context.getResources().getColor(R.color.rgb_141414));
        }
        // The label is read back and captured as a String, so the listener sees the label chosen
        // at this bind even if the TextView's text changes later.
        String text = viewHolder.promotionText.getText().toString();
        TextView textView = viewHolder.promotionText;
        // A new listener on each bind replaces the one from the view's previous position, so a
        // recycled row reports its current group.
        viewHolder.promotionLayout.setOnClickListener(new PromotionClickListener(this, text, groupPosition, textView));
        // Totals come from the store, not the product, so every child of a store shows the same
        // count and money.
        viewHolder.totalNumberText.setText("共" + orderStores.get(groupPosition).getTotalNum() + "件商品");
        viewHolder.totalPriceText.setText("¥  " + orderStores.get(groupPosition).getOrderMoney());
        viewHolder.colorText.setText(attr + "");
        viewHolder.priceText.setText("¥  " + orderStores.get(groupPosition).getProducts().get(childPosition).getPrice());
        viewHolder.numberText.setText("× " + orderStores.get(groupPosition).getProducts().get(childPosition).getNum());

        // Glide loads the picture asynchronously into the reused ImageView, showing the same
        // drawable while loading and on failure, with results cached on disk.
        Glide.with(context).load(orderStores.get(groupPosition).getProducts().get(childPosition).getProductPicPath())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.good_small_nor)
                .error(R.drawable.good_small_nor)
                .into(viewHolder.imageView);
        ActivityHelper.onViewBound();
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes each store's product list is non-null; an empty list gives a group with no
        // children.
        return orderStores.get(groupPosition).getProducts().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orderStores.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return orderStores.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        OrderGroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sumorder_group, null);
            viewHolder = new OrderGroupViewHolder(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderGroupViewHolder) convertView.getTag();
        }

        viewHolder.titleText = (TextView) convertView.findViewById(R.id.group_title_text);
        viewHolder.titleText.setText(orderStores.get(groupPosition).getStoreName() + "");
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

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true reports the click as handled, so the list does no further processing;
        // nothing else happens here.
        return true;
    }
}
