/*
 * Finishes SearchResultActivity on click. It is attached to the search box, so tapping the box
 * leaves the results screen.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import android.view.View;

final class SearchResultBackListener implements View.OnClickListener {
	final SearchResultActivity activity;
	SearchResultBackListener(SearchResultActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View errorView) {
		this.activity.finish();
	}
}
