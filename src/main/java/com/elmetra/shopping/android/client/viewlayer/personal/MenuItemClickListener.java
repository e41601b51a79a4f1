/*
 * Passes a grid cell tap on to PersonalActivity.handleMenuClick.
 */
package com.elmetra.shopping.android.client.viewlayer.personal;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {

	private final PersonalActivity activity;

	MenuItemClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Only the position is used, so the order of entries in mData decides which screen opens.
		activity.handleMenuClick(position);
	}

}
