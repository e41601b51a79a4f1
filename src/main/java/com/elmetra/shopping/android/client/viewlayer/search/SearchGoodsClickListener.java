/*
 * Opens the goods detail screen for a tapped search result, passing its product uuid under the
 * "uuid" extra.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.store.GoodsClickListener;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;

final class SearchGoodsClickListener implements GoodsClickListener {
	final SearchResultActivity activity;
	SearchGoodsClickListener(SearchResultActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent(activity, GoodDetailsActivity.class);
		// The position indexes goodsList, the same list that SearchGoodsCallback appends to.
		intent.putExtra("uuid", activity.goodsList.get(position).getProductUuid());
		this.activity.startActivity(intent);
	}
}
