/*
 * Hides a view about five seconds after startAutoHide, with AutoHideTask bumping the shared count
 * once per second; calling startAutoHide again restarts the countdown.
 */
package com.elmetra.shopping.android.client.utils;

import android.os.Handler;
import android.view.View;

public final class AutoHider {

	/**
	 * Bound to the looper of the constructing thread, so an AutoHider must be created on a looper
	 * thread, normally the UI thread.
	 */
	Handler handler = new Handler();
	int count = 0;
	private View view;
	
	Runnable hideTask = new AutoHideTask(this);

	public AutoHider(View view) {
		this.view = view;
	}
	public final void hide() {
		handler.removeCallbacks(hideTask);
		view.setVisibility(View.GONE);
	}
	public final void startAutoHide() {
		handler.removeCallbacks(hideTask);
		count = 0;
		handler.postDelayed(hideTask, 1000);
	}
}
