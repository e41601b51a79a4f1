/*
 * Main-looper callback posted by PlayTask that delivers onTaldelorLivePlay with the exception
 * raised by native resume, or null when resuming succeeded.
 */
package com.taldelor.live.player.nativelib;

import com.taldelor.live.player.nativelib.callback.TaldelorLiveListener;

final class PlayResultTask implements Runnable {
	
    private TaldelorLiveListener listener;
    private TaldelorNotLivePlayingException exception;

	PlayResultTask(PlayTask parent, TaldelorLiveListener listener, TaldelorNotLivePlayingException exception) {
        this.listener = listener;
        this.exception = exception;
	}

	@Override
	public final void run() {
        listener.onTaldelorLivePlay(exception);
	}
	
}
