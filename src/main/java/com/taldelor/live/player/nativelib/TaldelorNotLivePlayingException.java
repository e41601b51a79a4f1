package com.taldelor.live.player.nativelib;

/**
 * Checked exception declared by native resume. PlayTask hands it to onTaldelorLivePlay.
 */
public class TaldelorNotLivePlayingException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public TaldelorNotLivePlayingException() {
        super();
    }

    public TaldelorNotLivePlayingException(String s) {
        super(s);
    }

    public TaldelorNotLivePlayingException(String s, Throwable throwable) {
        super(s, throwable);
    }
    
}
