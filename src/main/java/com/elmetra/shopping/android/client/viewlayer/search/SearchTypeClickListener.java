package com.elmetra.shopping.android.client.viewlayer.search;

import android.view.View;

import com.elmetra.shopping.android.client.widget.SearchSelectPopup;

/**
 * Opens the goods/stores choice under the type label; the choice is written back to the label.
 */
final class SearchTypeClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchTypeClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SearchSelectPopup popup = new SearchSelectPopup(activity);
		popup.setListener(new SearchTabSelectListener(activity));
		popup.showAsDropDown(activity.searchTypeText);
	}
}
