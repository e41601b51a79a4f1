package com.taldelor.live.player.nativelib;

import com.taldelor.live.player.nativelib.callback.TaldelorLiveListener;

/**
 * Carries the width and height given to TaldelorLiveFindVideoSize to onGetVideoSize on the main
 * thread.
 */
final class VideoSizeTask implements Runnable {

    private TaldelorLiveListener listener;
    private int width;
    private int height;

    VideoSizeTask(TaldelorLivePlayerSDK sdk, TaldelorLiveListener listener, int width, int height) {
        this.listener = listener;
        this.width = width;
        this.height = height;
    }

	@Override
	public final void run() {
        listener.onGetVideoSize(width, height);
	}

}
