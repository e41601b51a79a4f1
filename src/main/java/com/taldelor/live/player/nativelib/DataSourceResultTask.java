/*
 * Runs on the main looper, posted by DataSourceTask, and passes the load result to
 * onTaldelorLiveDataSourceLoaded: null on success, otherwise an error built from the negative
 * native code.
 */
package com.taldelor.live.player.nativelib;

import com.taldelor.live.player.nativelib.callback.TaldelorLiveError;
import com.taldelor.live.player.nativelib.callback.TaldelorLiveListener;

final class DataSourceResultTask implements Runnable {
	
    private TaldelorLiveListener listener;
    private TaldelorLiveError error;

	DataSourceResultTask(DataSourceTask parent, TaldelorLiveListener listener, TaldelorLiveError error) {
		this.listener = listener;
		this.error = error;
	}

	@Override
	public final void run() {
		listener.onTaldelorLiveDataSourceLoaded(error);
	}

}
