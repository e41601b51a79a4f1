/*
 * Per-row view cache for an order item. The adapter stores it as the row view's tag and refills
 * its widget fields each time the row is bound.
 */
package com.elmetra.shopping.android.client.adapter.order2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ChildViewHolder{
	final OrderListAdapter adapter;
	ImageView image;
	TextView name;
	TextView color;
	TextView size;
	TextView price;
	TextView number;
	TextView money;
	TextView leftButton;
	TextView rightButton;	
	TextView bottomText;
	RelativeLayout buttonGroup;
	
	ChildViewHolder(OrderListAdapter orderListAdapter) {
		adapter = orderListAdapter;
	}
}
