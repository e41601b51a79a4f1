/*
 * Start, warning and status callbacks that identify the originating PPDecoder.
 */
package com.taldelor.live.publisher.sdk;

public interface DecoderNotifyListener
{
	void onStart(PPDecoder decoder);
	boolean onWarning(PPDecoder decoder, int status, int reason);
	boolean onStatus(PPDecoder decoder, int status, int reason);
}
