/*
 * Video encoding presets, each fixed constant carrying width, height, bitrate and frame rate.
 * VideoPresetCustom uses the no-argument constructor, so its size starts at 0 and its bps and fps
 * at the field defaults of 640 and 20.
 */
package com.taldelor.live.publisher;

public enum VideoPreset {
	
	VideoPresetCustom, VideoPreset480x272(480, 272, 480, 20), VideoPreset640x360(640, 360, 640, 20),
    VideoPreset854x480(854, 480, 720, 20), VideoPreset320x240(320, 240, 480, 20),
    VideoPreset640x480(640, 480, 640, 20),VideoPreset768x576(768, 576 , 720, 20);
 
	/**
	 * These initial values matter only for VideoPresetCustom, because the four-argument
	 * constructor overwrites them.
	 */
	private int videoWidth, videoHeight, bps = 640, fps = 20;
	
	private VideoPreset(int videoWidth, int videoHeight, int bps, int fps) {
		
		this.videoWidth = videoWidth;
		this.videoHeight = videoHeight;
		this.bps = bps;
		this.fps = fps;
		
	}
	
	private VideoPreset() {}
	
	public final int getBps() {
		
		return this.bps;
		
	}
	
	public final int getFps() {
		
		return this.fps;
		
	}
	
	public final int getVideoHeight() {
		
		return this.videoHeight;
		
	}
	
	public final int getVideoWidth() {
		
		return this.videoWidth;
		
	}
	
	/**
	 * Enum constants are single shared instances, so these setters change the preset for every
	 * caller.
	 */
	public final void setBps(int bps) {
		
		this.bps = bps;
		
	}
	
	public final void setFps(int fps) {
		
		this.fps = fps;
		
	}
	
	/**
	 * Width and height setters change only VideoPresetCustom; on any other constant the call has
	 * no effect.
	 */
	public final void setVideoHeight(int videoHeight) {
		
		if (this == VideoPreset.VideoPresetCustom)
			
			this.videoHeight = videoHeight;
		
	}
	
	public final void setVideoWidth(int videoWidth) {
		
		if (this == VideoPreset.VideoPresetCustom)
		
		this.videoWidth = videoWidth;
		
	}
	
}
