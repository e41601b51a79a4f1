/*
 * Receives encoded audio output: a LATM header block and timestamped audio byte ranges.
 */
package com.taldelor.live.publisher.sdk;

public interface AudioDataListener
{
	void OnLATMheader(byte[] data, int offset, int latmSize);
	void OnAudioData(byte[] data, int offset, int size, long timestamp);

}
