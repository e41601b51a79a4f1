/*
 * Resumes native playback on the player thread and reports the outcome to the listener on the main
 * handler through PlayResultTask.
 */
package com.taldelor.live.player.nativelib;

import android.os.Handler;

import com.taldelor.live.player.nativelib.callback.TaldelorLiveListener;

final class PlayTask implements Runnable {
	
    private TaldelorLivePlayerSDK sdk;

	PlayTask(TaldelorLivePlayerSDK sdk) {
        this.sdk = sdk;
	}

	@Override
	public final void run() {
		TaldelorNotLivePlayingException error = null;
        try {
            sdk.resumeTaldelorLiveNative();
        } catch (TaldelorNotLivePlayingException e) {
        	error = e;
        }
        final TaldelorLiveListener setListener = sdk.mTaldelorLiveListener;
        final Handler handler = sdk.mHandler;
        if (setListener != null && handler != null) {
            handler.post(new PlayResultTask(this, setListener, error));
        }
	}
	
}
