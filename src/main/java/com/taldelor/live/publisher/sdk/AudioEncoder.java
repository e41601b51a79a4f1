/*
 * Audio encoder contract: configure with open, feed timestamped buffers through addAudioData, then
 * close, with output delivered to the listeners.
 */
package com.taldelor.live.publisher.sdk;

public interface AudioEncoder{	

	void setMuxer(long mux);
	
	public void setOnDataListener(AudioDataListener l);
	void setOnNotifyListener(AudioNotifyListener l);
	boolean open(int samplerate, int channelconfig, int bitrate, boolean latm);
	boolean addAudioData(byte[] buffer, int offset,int size, long timestamp);

	void close();

}
