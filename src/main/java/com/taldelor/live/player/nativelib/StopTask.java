/*
 * Stops native playback on the player thread, then posts StopNotifyTask so the listener's
 * onTaldelorLiveStop runs on the main looper.
 */
package com.taldelor.live.player.nativelib;

import android.os.Handler;

import com.taldelor.live.core.utils.TaldelorLog;
import com.taldelor.live.player.nativelib.callback.TaldelorLiveListener;

final class StopTask implements Runnable {

    private TaldelorLivePlayerSDK sdk;

    StopTask(TaldelorLivePlayerSDK sdk) {
        this.sdk = sdk;
    }

	@Override
	public final void run() {
    	TaldelorLog.d("TaldelorLivePlayerSDK", "stopTaldelorLiveNative");
		sdk.stopTaldelorLiveNative();
    	TaldelorLog.d("TaldelorLivePlayerSDK", "stopTaldelorLiveNative done");
        // Read after the stop completes, so a listener cleared in the meantime gets no
        // notification.
        final TaldelorLiveListener setListener = sdk.mTaldelorLiveListener;
        final Handler handler = sdk.mHandler;
        if (setListener != null && handler != null) {
            handler.post(new StopNotifyTask(this, setListener));
        }
	}

}
