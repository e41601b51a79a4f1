/*
 * Searches for the current search box text on any editor action, whatever actionId or key event
 * arrives.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivity activity;
	SearchEditorActionListener(SearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String keyStr = this.activity.searchEdit.getText().toString();
		this.activity.doSearch(keyStr);
		// Returning true marks the action as handled.
		return true;
	}
}
