/*
 * Opens the goods detail screen when an item in the ranking grid is tapped. It passes the tapped
 * entry's product uuid under the "uuid" extra.
 */
package com.elmetra.shopping.android.client.viewlayer.rank;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.store.GoodsClickListener;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;

final class RankGoodsClickListener implements GoodsClickListener {
	final RankListActivity activity;
	RankGoodsClickListener(RankListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent(activity, GoodDetailsActivity.class);
		// The position indexes activity.goodsList directly, so it must line up with the entries
		// the adapter displays.
		intent.putExtra("uuid", activity.goodsList.get(position).getProductUuid());
		this.activity.startActivity(intent);
	}
}
