/*
 * Closes SearchActivity when the attached view is clicked; the errorView parameter is not used.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import android.view.View;

final class SearchBackClickListener implements View.OnClickListener {
	final SearchActivity activity;
	SearchBackClickListener(SearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View errorView) {
		this.activity.finish();
	}
}
