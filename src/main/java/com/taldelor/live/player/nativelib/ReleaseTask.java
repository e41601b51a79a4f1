/*
 * Final task on the player thread: stops and releases the native player, drops the rendered frame
 * and quits the looper.
 */
package com.taldelor.live.player.nativelib;

import android.os.Handler;

import com.taldelor.live.core.utils.TaldelorLog;

final class ReleaseTask implements Runnable {

    private TaldelorLivePlayerSDK sdk;
    private Handler handler;

	ReleaseTask(TaldelorLivePlayerSDK sdk, Handler handler) {
        this.sdk = sdk;
        this.handler = handler;
	}

	@Override
	public final void run() {
    	TaldelorLog.d("TaldelorLivePlayerSDK", "releaseTaldelorLiveNative");
        sdk.stopTaldelorLiveNative();
        sdk.releaseTaldelorLiveNative();
        sdk.mRenderedFrame = null;
    	TaldelorLog.d("TaldelorLivePlayerSDK", "quit thread");
        // Quitting ends the HandlerThread; anything still queued behind this task is discarded.
        handler.getLooper().quit();
	}

}
