/*
 * Fills the search box with the tapped hot keyword and searches for it at once.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import android.view.View;
import android.widget.AdapterView;

final class HotKeywordClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;
	HotKeywordClickListener(SearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes hotKeywordList, which HotDataCallback fills, so that list and
		// hotAdapter must stay in step.
		String keyStr = activity.hotKeywordList.get(position);
		activity.searchEdit.setText(keyStr);
		activity.doSearch(keyStr);
	}
}
