/*
 * Feeds an ExpandableListView with orders. Each group is one order, showing its store name and a
 * status label, and each child is one line item from that order's detail list. Rows reuse inflated
 * views through holder objects kept in view tags. The last item of each order also carries the
 * order summary and up to two action buttons, whose labels and visibility depend on the order's
 * state code. Clicks go through small listener objects built during binding to the left, right and
 * child callbacks, so those setters should be called before rows can be tapped.
 */
package com.elmetra.shopping.android.client.adapter.order2;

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
import com.elmetra.shopping.android.client.datalayer.entity.model.OrderRows;
import com.elmetra.shopping.android.client.utils.PriceFormatter;

import java.util.List;

public final class OrderListAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {
	private Context context;
	/**
	 * Held by reference, so the group count and contents follow whatever list the caller passed
	 * in.
	 */
	private List<OrderRows> orders;
	/**
	 * These are package-visible so the click listener classes in this package can read them at
	 * click time.
	 */
	LeftButtonListener leftListener;
	RightButtonListener rightListener;
	ChildClickCallback childListener;
	
	/**
	 * Keeps the context for inflating rows and for Glide image loads.
	 */
	public OrderListAdapter(Context context, List<OrderRows> orders) {
		this.context = context;
		this.orders = orders;
	}
	
	/**
	 * Each setter replaces any earlier callback of its kind.
	 */
	public void setLeftListener(LeftButtonListener listener) {
		leftListener = listener;
	}
	
	public void setRightListener(RightButtonListener listener) {
		rightListener = listener;
	}

	public void setChildClickListener(ChildClickCallback listener) {
		childListener = listener;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns one line item from the detail list of the order at groupPosition.
		return orders.get(groupPosition).getDetailList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so the same id names a different item once the list changes
		// order.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
        // A row is inflated and a holder created only when no recycled view is given; otherwise
        // the holder stored in the tag is reused.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_detail, null);
            holder = new ChildViewHolder(this);
            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder)convertView.getTag();
        }
        // The row click carries the group position, not the child position, so the callback learns
        // which order was tapped.
        convertView.setOnClickListener(new ChildClickListener(this, groupPosition));
        
        // Every view is looked up again on each bind, even for recycled rows that already have a
        // holder.
        holder.bottomText = (TextView) convertView.findViewById(R.id.text_order_bottom);
		holder.image = (ImageView)convertView.findViewById(R.id.order_commodity_img);
		holder.name = (TextView)convertView.findViewById(R.id.order_commodity_name);
		holder.color = (TextView)convertView.findViewById(R.id.order_commodity_color);
		holder.size = (TextView)convertView.findViewById(R.id.order_commodity_size);
		holder.price = (TextView)convertView.findViewById(R.id.order_commodity_price);
		holder.number = (TextView)convertView.findViewById(R.id.order_commodity_number);
		holder.money = (TextView)convertView.findViewById(R.id.money_info);
		holder.leftButton = (TextView)convertView.findViewById(R.id.order_btn_left);
		holder.rightButton = (TextView)convertView.findViewById(R.id.order_btn_right);
		holder.buttonGroup = (RelativeLayout)convertView.findViewById(R.id.order_btn_group);
		
		// The bottom text shows under every item of the last order only. For example, with 3
		// orders only group 2 shows it.
		if (groupPosition == orders.size() - 1) {
			holder.bottomText.setVisibility(View.VISIBLE);
		} else {
			holder.bottomText.setVisibility(View.GONE);
		}
		
		// The button listeners also carry the group position, so a press maps to the order rather
		// than to the item.
		holder.leftButton.setOnClickListener(new LeftButtonClickListener(this, groupPosition));
		holder.rightButton.setOnClickListener(new RightButtonClickListener(this, groupPosition));
		
		// The same drawable is shown while the item image loads and if the load fails.
		// DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
		Glide.with(context).load(orders.get(groupPosition).getDetailList().get(childPosition).getImg())
	      .diskCacheStrategy(DiskCacheStrategy.ALL)	
	      .placeholder(R.drawable.good_small_nor)
	      .error(R.drawable.good_small_nor)
	      .into(holder.image);
		
		holder.name.setText(orders.get(groupPosition).getDetailList().get(childPosition).getProductName());
		// Builds the spec line from at most the first two spec entries, each written as name:value
		// followed by two spaces. For example, specs (Color, Red), (Size, L), (Fit, Slim) give
		// "Color:Red  Size:L  ". A null or empty spec list leaves the line empty.
		StringBuffer sb = new StringBuffer();
		if (orders.get(groupPosition).getDetailList().get(childPosition).getSpecList() != null && orders.get(groupPosition).getDetailList().get(childPosition).getSpecList().size() > 0){
			for (int k = 0; k < orders.get(groupPosition).getDetailList().get(childPosition).getSpecList().size(); k++) {
				if (k < 2){
					sb.append(orders.get(groupPosition).getDetailList().get(childPosition).getSpecList().get(k).getName() + ":" + orders.get(groupPosition).getDetailList().get(childPosition).getSpecList().get(k).getValue() + "  ");
				}
			}
		}
		holder.color.setText(sb+"");
		// The item's pay money is converted to Double and formatted with PriceFormatter before the
		// currency sign is prefixed.
		holder.price.setText("¥  " + PriceFormatter.formatDouble(Double.valueOf(orders.get(groupPosition).getDetailList().get(childPosition).getPayMoney())));
		// The buy number is truncated to an int for display, so a value of 2.0 shows as x2.
		holder.number.setText("x" + new Double(orders.get(groupPosition).getDetailList().get(childPosition).getBuyNum()).intValue());
		// The summary of item count, total and freight is filled on every row, but the branches
		// below leave it visible only on the order's last item.
		holder.money.setText("共" + orders.get(groupPosition).getCount() + "件商品 合计：¥  " + orders.get(groupPosition).getPayMoney() + " (含运费 " + orders.get(groupPosition).getAffixation() + "元)");
		
		// Only the last item of an order shows the summary and the buttons. Each branch sets the
		// visibility of every view it uses, because a recycled row may still hold settings from
		// another state.
		if (childPosition == orders.get(groupPosition).getDetailList().size() - 1) {
			String state = orders.get(groupPosition).getState();
			// This is the only state that shows both buttons, so only here does the left button
			// get a label.
			if (state.equals("1")) { //待付款
				holder.leftButton.setText("取消订单");
				holder.rightButton.setText("付款");
				// Text colour and background are set again in each branch that shows the right
				// button, since a recycled view keeps what was set on it before.
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.rgb_ffffff));
				holder.rightButton.setBackgroundResource(R.drawable.selector_order_btn);
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.money.setVisibility(View.VISIBLE);
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.buttonGroup.setVisibility(View.VISIBLE);
				
			}else if (state.equals("6")) { //待收货
				holder.rightButton.setText("确认收货");
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.rgb_ffffff));
				holder.rightButton.setBackgroundResource(R.drawable.selector_order_btn);
				holder.leftButton.setVisibility(View.GONE);
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.buttonGroup.setVisibility(View.VISIBLE);
				holder.money.setVisibility(View.VISIBLE);
				
			}else if (state.equals("7")) { //交易成功
				
				// Inside state 7, comment state "1" decides whether the right button is offered.
				// Any other value hides the button group but keeps the summary.
				if (orders.get(groupPosition).getCommentState().equals("1")) {
					holder.rightButton.setText("评价商品");
					holder.rightButton.setTextColor(context.getResources().getColor(R.color.rgb_ffffff));
					holder.rightButton.setBackgroundResource(R.drawable.selector_order_btn);
					holder.rightButton.setVisibility(View.VISIBLE);
					holder.leftButton.setVisibility(View.GONE);
					holder.buttonGroup.setVisibility(View.VISIBLE);
					holder.money.setVisibility(View.VISIBLE);
				}else {
					holder.rightButton.setVisibility(View.GONE);
					holder.leftButton.setVisibility(View.GONE);
					holder.buttonGroup.setVisibility(View.GONE);
					holder.money.setVisibility(View.VISIBLE);
				}
				
			}else if (state.equals("8")) { //交易关闭
				holder.rightButton.setVisibility(View.GONE);
				holder.leftButton.setVisibility(View.GONE);
				holder.buttonGroup.setVisibility(View.GONE);
				holder.money.setVisibility(View.VISIBLE);
			}else { //待发货及其他状态
				holder.leftButton.setVisibility(View.GONE);
				holder.rightButton.setVisibility(View.GONE);
				holder.buttonGroup.setVisibility(View.GONE);
				holder.money.setVisibility(View.VISIBLE);
			}
		}else {
			// Items before the last one in an order hide the summary and all the buttons.
			holder.rightButton.setVisibility(View.GONE);
			holder.leftButton.setVisibility(View.GONE);
			holder.money.setVisibility(View.GONE);
			holder.buttonGroup.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group with an empty detail list has no children, so that order shows no summary or
		// buttons.
		return orders.get(groupPosition).getDetailList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return orders.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return orders.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are positions too, like the child ids above.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
        // Same reuse pattern as the child rows: inflate only when no recycled view is given.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_group, null);
            holder = new GroupViewHolder(this);
            convertView.setTag(holder);
        }else {
            holder = (GroupViewHolder)convertView.getTag();
        }
        holder.storeName = (TextView) convertView.findViewById(R.id.order_group_name);
        holder.status = (TextView) convertView.findViewById(R.id.order_group_status);
        holder.storeLayout = (RelativeLayout) convertView.findViewById(R.id.store_rela);
        
        // The header is shown only when the order list has entries; otherwise the store layout and
        // both labels are hidden.
        if (orders != null && orders.size() > 0) {
        	
        	holder.storeLayout.setVisibility(View.VISIBLE);
        	holder.storeName.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.VISIBLE);
        	holder.storeName.setText(orders.get(groupPosition).getStoreName());
    		// Maps the state code to a status label. Unknown codes clear the text, so a recycled
    		// header shows no stale status.
    		String state = orders.get(groupPosition).getState();
    		if (state.equals("1")) {
    			holder.status.setText("等待买家付款");
    		} else if (state.equals("4")) {
    			holder.status.setText("等待卖家发货");
    		} else if (state.equals("5")) {
    			holder.status.setText("卖家备货中");
    		} else if (state.equals("6")) {
    			holder.status.setText("卖家已发货");
    		} else if (state.equals("7")) {
    			holder.status.setText("交易成功");
    		} else if (state.equals("8")) {
    			holder.status.setText("交易关闭");
    		} else {
    			holder.status.setText("");
    		}
		} else  {
			holder.storeLayout.setVisibility(View.GONE);
        	holder.storeName.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
		}
        
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Declares the ids stable; they are the positions returned by getGroupId and getChildId.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so the list can deliver item clicks.
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Returns true to report the click as handled and does nothing else. Row taps reach
		// callers through the listener set on each row view in getChildView.
		return true;
	}
}
