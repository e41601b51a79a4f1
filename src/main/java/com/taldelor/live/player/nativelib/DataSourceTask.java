/*
 * Opens a stream on the player thread: run calls the native data-source setup with the URL,
 * headers and decode modes, then posts a DataSourceResultTask to the main handler.
 */
package com.taldelor.live.player.nativelib;

import android.os.Handler;

import com.taldelor.live.core.utils.TaldelorLog;
import com.taldelor.live.player.nativelib.callback.TaldelorLiveError;
import com.taldelor.live.player.nativelib.callback.TaldelorLiveListener;

import java.util.Map;

final class DataSourceTask implements Runnable {
	
    private TaldelorLivePlayerSDK sdk;
    private String URL;
    private Map headers;
    private int hevcVideoDecodeMode;
    private int videoDecodeMode;

	DataSourceTask(TaldelorLivePlayerSDK sdk, String URL, Map headers,
				   int hevcVideoDecodeMode, int videoDecodeMode) {
        this.sdk = sdk;
        this.URL = URL;
        this.headers = headers;
        this.hevcVideoDecodeMode = hevcVideoDecodeMode;
        this.videoDecodeMode = videoDecodeMode;
	}

	@Override
    public final void run() {
    	TaldelorLog.d("TaldelorLivePlayer", "setDataSource " + URL);
    	int errorValue = sdk.setTaldelorLiveDataNative(URL, headers, hevcVideoDecodeMode, videoDecodeMode);
    	TaldelorLiveError error = null;
    	// Only negative native results count as failures; zero and positive values report a null
    	// error.
    	if (errorValue < 0) {
    		error = new TaldelorLiveError(errorValue);
    	}
    	TaldelorLog.d("TaldelorLivePlayer", "setDataSource end");
        // Listener and handler are read after the blocking native call, so a destroy in the
        // meantime, which nulls both, suppresses the callback.
        final TaldelorLiveListener setListener = sdk.mTaldelorLiveListener;
        final Handler handler = sdk.mHandler;
        if (setListener != null && handler != null) {
            handler.post(new DataSourceResultTask(this, setListener, error));
        } 
    }

}
