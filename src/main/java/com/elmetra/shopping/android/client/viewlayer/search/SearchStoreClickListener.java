/*
 * Opens the store detail screen for a tapped store result, passing the store's uuid and name as
 * extras.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.store.StoreClickListener;
import com.elmetra.shopping.android.client.viewlayer.storedetails.StoreDetailsActivity;

final class SearchStoreClickListener implements StoreClickListener {
	final SearchResultActivity activity;
	SearchStoreClickListener(SearchResultActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent(activity, StoreDetailsActivity.class);
		// The position indexes storeList, which SearchStoreCallback fills; both extras come from
		// the same entry.
		intent.putExtra("uuid", activity.storeList.get(position).getStoreUuid());
		intent.putExtra("name", activity.storeList.get(position).getStoreName());
		this.activity.startActivity(intent);
	}
}
