/*
 * Routes taps on the controller's rewind button to seekBackward, which jumps five seconds back
 * while playing.
 */
package com.elmetra.shopping.android.client.viewlayer.channel;

import android.view.View;

final class RewindClickListener implements View.OnClickListener {
    final MediaControllerExt controller;


    RewindClickListener(MediaControllerExt controller) {
        this.controller = controller;
    }


	@Override
	public final void onClick(View v) {
		controller.seekBackward();
	}
}
