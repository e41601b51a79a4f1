/*
 * Counts one-second ticks for its AutoHider, reposting itself until the fifth tick and then hiding
 * the view.
 */
package com.elmetra.shopping.android.client.utils;

final class AutoHideTask implements Runnable {
	AutoHideTask(AutoHider owner) {
		this.owner = owner;
	}

	final AutoHider owner;

	@Override
	public final void run() {
		owner.count++;

		if (owner.count < 5) {
			owner.handler.postDelayed(this, 1000);
		} else {
			owner.hide();
		}

	}
}
