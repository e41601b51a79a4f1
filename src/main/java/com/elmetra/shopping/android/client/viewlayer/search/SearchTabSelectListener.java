/*
 * Writes the search type label for the selected tag into searchTypeText. Index 1 and index 2 give
 * the two labels; any other index leaves the text unchanged.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import com.elmetra.shopping.android.client.widget.OnTagSelectedListener;

final class SearchTabSelectListener implements OnTagSelectedListener {
	final SearchActivity activity;
	SearchTabSelectListener(SearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSelected(int tagIndex) {
		if(tagIndex == 1){
			this.activity.searchTypeText.setText("商品");
		}else if(tagIndex == 2){
			this.activity.searchTypeText.setText("店铺");
		}
	}
}
