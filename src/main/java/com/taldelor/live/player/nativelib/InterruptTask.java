package com.taldelor.live.player.nativelib;

import com.taldelor.live.player.nativelib.callback.TaldelorLiveListener;

/**
 * Delivers onTaldelorLiveInterruptDone on the main looper to the listener captured at post time.
 */
final class InterruptTask implements Runnable {

    private TaldelorLiveListener listener;

    InterruptTask(TaldelorLivePlayerSDK sdk, TaldelorLiveListener listener) {
        this.listener = listener;
    }

	@Override
	public final void run() {
        listener.onTaldelorLiveInterruptDone();
	}

}
