/*
 * Finishes SearchResultActivity when the back button it is attached to is clicked.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import android.view.View;

final class SearchResultCloseListener implements View.OnClickListener {
	final SearchResultActivity activity;
	SearchResultCloseListener(SearchResultActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View errorView) {
		this.activity.finish();
	}
}
