/*
 * Checks the search box on every change and reports to SearchActivity whether it is now empty or
 * holds text. The before and after hooks do nothing.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;
	SearchTextWatcher(SearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
			
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// TextUtils.isEmpty treats null and length 0 alike, so clearing the box calls
		// onKeywordCleared.
		if(TextUtils.isEmpty(s)){
			activity.onKeywordCleared();
		}else{
			activity.onKeywordTyped();
		}
	}
	
}
