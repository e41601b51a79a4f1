/*
 * Start, warning and status callbacks for audio encoding, each naming its source as a
 * VideoEncoder2.
 */
package com.taldelor.live.publisher.sdk;

public interface AudioNotifyListener
{
	void onStart(VideoEncoder2 encoder);
	boolean onWarning(VideoEncoder2 encoder, int status, int reason);
	boolean onStatus(VideoEncoder2 encoder, int status, int reason);
}
