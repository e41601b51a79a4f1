/*
 * Java side of a native live-stream player. The constructor starts a dedicated HandlerThread;
 * setDataSource, play, stop and destroy post tasks to it, so native work runs one task at a time,
 * off the caller's thread, in posting order. Each task then reads mTaldelorLiveListener and
 * mHandler and posts its callback to the main looper. TaldelorLiveInit must load the library and
 * initialize the native side before mute and unmute do anything; the buffer and stream getters
 * call native code directly on the caller's thread.
 */
package com.taldelor.live.player.nativelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import com.taldelor.live.core.utils.TaldelorLog;
import com.taldelor.live.player.nativelib.callback.TaldelorLiveListener;

import java.util.Map;

public class TaldelorLivePlayerSDK {
	
	private static final String TAG = "TaldelorLivePlayerSDK";
	public static final int NO_STREAM = -2;
	public static final int UNKNOWN_STREAM = -1;
	public static final int NO_VIDEO = 0;
	public static final int MUTE_DISABLE = 0;
	public static final int MUTE_ENABLE = 1;
	/**
	 * Package-visible so tasks can read it when they finish; null means results are dropped.
	 */
	TaldelorLiveListener mTaldelorLiveListener = null;
	RenderedFrame mRenderedFrame = new RenderedFrame();
	private boolean mInitFlag = false;
	private final Context activity;
	private int mVideoFlag;
	/**
	 * Main-looper handler for listener callbacks; nulled by destroy.
	 */
	Handler mHandler;
	/**
	 * Player-thread handler; every native control task is queued here.
	 */
	private Handler mPlayerHandler;
	private String JniPath;

	public TaldelorLivePlayerSDK(Context activity_Link){ 
		activity = activity_Link;
		// The no-argument TaldelorLiveInit passes this default to native init.
		mVideoFlag = MUTE_ENABLE;
		mInitFlag = false;
		// Callbacks go to the main looper regardless of which thread created the SDK.
		mHandler = new Handler(Looper.getMainLooper());
		HandlerThread thread = new HandlerThread("com.taldelor.live.player");
		thread.start();
		mPlayerHandler = new Handler(thread.getLooper());
	}
	
	public void TaldelorLiveInit(){
		Init();
		// Set only after Init returns, so a failed init leaves mute and unmute returning -1.
		mInitFlag = true;
	}
	
	public void TaldelorLiveInit(int videoflag){
		mVideoFlag = videoflag;
		Init();
		mInitFlag = true;
	}
	
	private void Init() {
		System.loadLibrary("TaldelorLivePlayer");
		int ret = initTaldelorLiveNative(mVideoFlag);
		// Any non-zero native code aborts with a RuntimeException that includes the code.
		if (ret != 0) {
			throw new RuntimeException(String.format("Could not initialize player: %d", ret));
		}
	}

	/**
	 * Forwards a video size to the listener's onGetVideoSize on the main looper via VideoSizeTask;
	 * nothing is posted without both a listener and a handler.
	 */
	private void TaldelorLiveFindVideoSize(int width, int height){
		final TaldelorLiveListener setListener = mTaldelorLiveListener;
		final Handler handler = mHandler;
    	if (setListener != null && handler != null) {
			handler.post(new VideoSizeTask(this, setListener, width, height));
    	}
    }
	
	/**
	 * Reports an interrupted stream through InterruptTask on the main looper.
	 */
	private void TaldelorLiveExceptionStop(){
		final TaldelorLiveListener setListener = mTaldelorLiveListener;
		final Handler handler = mHandler;
		if (setListener != null && handler != null) {
			handler.post(new InterruptTask(this, setListener));
    	}
	}
	
	public void setListener(TaldelorLiveListener listener){
		mTaldelorLiveListener = listener;
	}
	
	public TaldelorLiveListener getTaldelorLiveListener(){
		return mTaldelorLiveListener;
	}
	
	public void cleanListener(){
		mTaldelorLiveListener = null;
	}

	public void setDataSource(String URL, Map<String, String> headers, int hevcVideoDecodeMode, int videoDecodeMode){
    	mPlayerHandler.post(new DataSourceTask(this, URL, headers, hevcVideoDecodeMode, videoDecodeMode));
    }
    
    public void setDataSource(String URL){
        // No headers and -1 for both decode modes.
        setDataSource(URL, null, -1, -1);
    }
    
	public void play() {
		mPlayerHandler.post(new PlayTask(this));
	}
    
    public int mute(){
    	// Returns -1 before a successful init instead of calling native code; otherwise returns
    	// the native result.
    	if (!mInitFlag) {
    		return -1;
    	}
    	else {
    		return muteTaldelorLiveNative(MUTE_ENABLE);
    	}
    }
    
    public int unmute(){
    	if (!mInitFlag) {
    		return -1;
    	}
    	else {
    		return muteTaldelorLiveNative(MUTE_DISABLE);
    	}
    }
    
    public long GetVideoBufferCount(){
    	return getVideoBufferCountNative();
    }
    
    public long GetAudioBufferCount(){
    	return getAudioBufferCountNative();
    }
    
    public long GetStreamBitrate(){
    	return getStreamBitrateNative();
    }
    
    public long GetStreamDelayTime(){
    	return getStreamDelayTimeInfoNative();
    }
    
    public long GetStreamLoadingTime(){
    	return getStreamLoadingTimeInfoNative();
    }

    public void stop() {
    	TaldelorLog.d(TAG, "stopping sdk");
    	mPlayerHandler.post(new StopTask(this));
    }
	
	public void destroy() {
		TaldelorLog.d(TAG, "destroying sdk");
		// Order matters: the listener is cleared first so tasks already queued on the player
		// thread deliver nothing.
		cleanListener();
		// Captured before the field is nulled; ReleaseTask quits this handler's looper once
		// earlier tasks have run.
		final Handler handler = mPlayerHandler;
		if (mPlayerHandler != null) {
			mPlayerHandler.post(new ReleaseTask(this, handler));
			mPlayerHandler = null;
		}
        
        if (mHandler != null) {
        	// Drops result callbacks already posted to the main looper; with mHandler null, later
        	// tasks skip posting.
        	mHandler.removeCallbacksAndMessages(null);
        	mHandler = null;
	    }
	}
	
	public native void attachTaldelorLiveSurface(Surface surface);
	
	private native int initTaldelorLiveNative(int videoDecodeMode);
	/***
	 * pause gotyeliveplayer sdk
	 * use this when you paused one video playing
	 */
	private native void pauseTaldelorLiveNative();
	/***
	 * resume gotyeliveplayer sdk
	 * use this when you need to resume the paused video playing
	 */
	final native void resumeTaldelorLiveNative() throws TaldelorNotLivePlayingException;

	final native void stopTaldelorLiveNative();

	final native void releaseTaldelorLiveNative();
	
	/***
	 * set data url through which the player can get stream from.
	 * @param URL data url source
	 */
	final native int setTaldelorLiveDataNative(String URL, Map<String, String> headers, int hevcVideoDecodeMode, int videoDecodeMode);

	public native void stopTaldelorLiveRenderFrame();
	
	private native int muteTaldelorLiveNative(int mute);
	
	private native long getAudioBufferCountNative();
	
	private native long getVideoBufferCountNative();
	
	private native long getStreamBitrateNative();

	private native long getStreamDelayTimeInfoNative();

	private native long getStreamLoadingTimeInfoNative();

    private long mNativePlayer;
	
    private long mCurrentTimeUs;
	private long mVideoDurationUs;

    /**
     * Builds a 16-bit streaming AudioTrack, retrying with fewer channels when construction throws
     * IllegalArgumentException.
     */
    @SuppressWarnings("unused")
    private AudioTrack prepareAudioTrack(int sampleRateInHz, int channelCount) {
        int channelConfig = AudioFormat.CHANNEL_OUT_MONO;

        while (true) {
            if (channelCount == 1) {
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
            } else if (channelCount == 2) {
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
            } else {
                // Counts other than 1 and 2 are tried as stereo.
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
            }
            try {
                int minBufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
                // The buffer is twice the platform minimum.
                AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, channelConfig,
                        AudioFormat.ENCODING_PCM_16BIT, minBufferSize << 1, AudioTrack.MODE_STREAM);
                return track;
            } catch (IllegalArgumentException e) {
                // Fallback: a 6-channel request tries stereo twice (as 6, then as 2), then mono,
                // then rethrows; a count of 1 or less rethrows at once.
                if (channelCount > 2) {
                    channelCount = 2;
                } else if (channelCount > 1) {
                    channelCount = 1;
                } else {
                    throw e;
                }
            }
        }
    }

    @SuppressWarnings("unused")
    private Bitmap prepareFrame(int videoWidth, int videoHeight) {
        // ARGB_8888 uses 4 bytes per pixel, so 1280x720 allocates 3,686,400 bytes.
        Bitmap bmp = Bitmap.createBitmap(videoWidth, videoHeight,Bitmap.Config.ARGB_8888);
        return bmp;
    }

}
