/*
 * Closes the activity's ended-stream popup on any touch and returns false, so the event is not
 * consumed here.
 */
package com.elmetra.shopping.android.client.viewlayer.live;

import android.view.MotionEvent;
import android.view.View;

final class DismissOnTouchListener implements View.OnTouchListener {
	final LiveListActivity activity;
	
	DismissOnTouchListener(LiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.popupWindow.dismiss();
		return false;
	}
}
