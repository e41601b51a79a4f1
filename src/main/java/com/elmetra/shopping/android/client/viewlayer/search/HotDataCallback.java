/*
 * Appends the hot keywords returned by the API to SearchActivity's hotKeywordList and refreshes
 * hotAdapter. A failure leaves the list unchanged.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

final class HotDataCallback extends ApiCallback {
	final SearchActivity activity;
	HotDataCallback(SearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure() {
	}
	@Override
	public void onSuccess(BaseEntity entity) {
		SearchActivity.HotData hotData = (SearchActivity.HotData) entity;
		// A null entity or a null keyword list is ignored, so the hot keyword view keeps whatever
		// it already had.
		if(hotData != null && hotData.getDatas() != null){
			activity.hotKeywordList.addAll(hotData.getDatas());
			activity.hotAdapter.notifyDataSetChanged();
		}
	};
}
