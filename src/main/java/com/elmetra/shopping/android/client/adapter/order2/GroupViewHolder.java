/*
 * Per-header view cache holding the store name, status label and header layout of one order, kept
 * as the header view's tag.
 */
package com.elmetra.shopping.android.client.adapter.order2;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class GroupViewHolder{
	final OrderListAdapter adapter;
	TextView storeName;
	TextView status;
	RelativeLayout storeLayout;
	
	GroupViewHolder(OrderListAdapter orderListAdapter) {
		adapter = orderListAdapter;
	}
}
