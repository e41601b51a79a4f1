package com.taldelor.live.player.nativelib.callback;

/**
 * Failure of a native player call, with the negative code it returned.
 */
public class TaldelorLiveError {

	private final int code;

	public TaldelorLiveError(int code) {
		this.code = code;
	}
}
