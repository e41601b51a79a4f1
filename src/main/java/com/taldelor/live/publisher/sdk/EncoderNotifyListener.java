/*
 * Start, warning and status callbacks reported by a video encoder, each carrying its VideoEncoder2
 * source.
 */
package com.taldelor.live.publisher.sdk;

public interface EncoderNotifyListener
{
	void onStart(VideoEncoder2 encoder);
	boolean onWarning(VideoEncoder2 encoder, int status, int reason);
	boolean onStatus(VideoEncoder2 encoder,  int status, int reason);
}
