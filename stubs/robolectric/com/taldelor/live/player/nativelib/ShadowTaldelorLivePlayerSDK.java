package com.taldelor.live.player.nativelib;

import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;

/**
 * Stand-in for the live player's native library (libTaldelorLivePlayer, the stream decoder and
 * renderer behind TaldelorLivePlayerSDK's native methods), as a Robolectric shadow: nothing is
 * loaded, fetched or decoded. A non-empty data source counts as loaded and reports a 640x360
 * video back through the SDK's own callback; resume plays it, stop and release drop it, and a
 * stream that breaks off is reported through the SDK's interrupt callback. It keeps
 * what it was handed (data source, surface, mute) for the caller to see.
 */
@Implements(TaldelorLivePlayerSDK.class)
public class ShadowTaldelorLivePlayerSDK {

	static final int VIDEO_WIDTH = 640;
	static final int VIDEO_HEIGHT = 360;

	@RealObject
	private TaldelorLivePlayerSDK sdk;

	private String dataSource;
	private boolean playing;
	private Surface surface;
	private int mute;

	/** The data source now loaded, or null. */
	public String getDataSource() {
		return dataSource;
	}

	public boolean isPlaying() {
		return playing;
	}

	/** The stream broke off, as the library reports it when a live's stream stops. */
	public void endStream() {
		ReflectionHelpers.callInstanceMethod(sdk, "TaldelorLiveExceptionStop");
	}

	/** No native library to load. */
	@Implementation
	protected void Init() {
	}

	@Implementation
	protected void attachTaldelorLiveSurface(Surface surface) {
		this.surface = surface;
	}

	@Implementation
	protected int initTaldelorLiveNative(int videoDecodeMode) {
		return 0;
	}

	@Implementation
	protected int setTaldelorLiveDataNative(String url, Map<String, String> headers, int hevcVideoDecodeMode,
			int videoDecodeMode) {
		if (url == null || url.isEmpty()) {
			return -1;
		}
		dataSource = url;
		ReflectionHelpers.callInstanceMethod(sdk, "TaldelorLiveFindVideoSize",
				ClassParameter.from(int.class, VIDEO_WIDTH), ClassParameter.from(int.class, VIDEO_HEIGHT));
		return 0;
	}

	@Implementation
	protected void resumeTaldelorLiveNative() throws TaldelorNotLivePlayingException {
		if (dataSource == null) {
			throw new TaldelorNotLivePlayingException("no data source");
		}
		playing = true;
	}

	@Implementation
	protected void pauseTaldelorLiveNative() {
		playing = false;
	}

	@Implementation
	protected void stopTaldelorLiveNative() {
		playing = false;
		dataSource = null;
	}

	@Implementation
	protected void releaseTaldelorLiveNative() {
		stopTaldelorLiveNative();
		surface = null;
	}

	@Implementation
	protected void stopTaldelorLiveRenderFrame() {
	}

	@Implementation
	protected int muteTaldelorLiveNative(int mute) {
		this.mute = mute;
		return 0;
	}

	@Implementation
	protected long getAudioBufferCountNative() {
		return 0;
	}

	@Implementation
	protected long getVideoBufferCountNative() {
		return 0;
	}

	@Implementation
	protected long getStreamBitrateNative() {
		return 0;
	}

	@Implementation
	protected long getStreamDelayTimeInfoNative() {
		return 0;
	}

	@Implementation
	protected long getStreamLoadingTimeInfoNative() {
		return 0;
	}
}
