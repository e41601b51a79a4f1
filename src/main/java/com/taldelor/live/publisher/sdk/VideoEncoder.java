/*
 * Video encoder contract: open with size, frame rate, bitrate and GOP, feed timestamped frames
 * through addFrame, then close.
 */
package com.taldelor.live.publisher.sdk;

public interface VideoEncoder {	

	void setMuxer(long mux);
	
	public void setOnDataListener(EncodedDataListener l);
	void setOnNotifyListener(EncoderNotifyListener l);
	boolean open(int width, int height, int frameRate, int bitRate, int gop);
	boolean addFrame(byte[] data, long timestamp);
	void setEncoderOption(String option);
	
	void close();

}
