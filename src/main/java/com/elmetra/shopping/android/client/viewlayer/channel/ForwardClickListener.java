/*
 * Routes taps on the controller's forward button to seekForward, which jumps five seconds ahead
 * while playing.
 */
package com.elmetra.shopping.android.client.viewlayer.channel;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
	final MediaControllerExt controller;


	ForwardClickListener(MediaControllerExt controller) {
		this.controller = controller;
	}


	@Override
	public final void onClick(View v) {
		controller.seekForward();
	}
}
