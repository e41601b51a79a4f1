/*
 * Receives a VideoEncoder2's SPS/PPS configuration bytes and its timestamped encoded data ranges.
 */
package com.taldelor.live.publisher.sdk;

public interface EncodedDataListener
{
	void onSpsPps(VideoEncoder2 encoder, byte[] sps_pps, int offset, int length);

	void onData(VideoEncoder2 encoder, byte[] data, int offset, int length, long timestamp);
}
