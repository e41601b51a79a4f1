/*
 * Tells a listener that a PPDecoder produced a decoded frame of the given size.
 */
package com.taldelor.live.publisher.sdk;

public interface DecodedFrameListener
{
	void onDecodedFrame(PPDecoder decoder, int size);
}
