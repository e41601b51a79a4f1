package com.taldelor.live.player.nativelib.callback;

import com.taldelor.live.player.nativelib.TaldelorNotLivePlayingException;

/**
 * Events of TaldelorLivePlayerSDK, all delivered on the main looper.
 */
public interface TaldelorLiveListener {

	/**
	 * error is null when the data source opened.
	 */
	void onTaldelorLiveDataSourceLoaded(TaldelorLiveError error);

	/**
	 * The stream stopped by itself while playing.
	 */
	void onTaldelorLiveInterruptDone();

	/**
	 * e is null when playback resumed.
	 */
	void onTaldelorLivePlay(TaldelorNotLivePlayingException e);

	void onTaldelorLiveStop();

	void onGetVideoSize(int width, int height);
}
