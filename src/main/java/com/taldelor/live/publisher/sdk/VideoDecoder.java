/*
 * Decoder contract: set listeners and a SurfaceView, open with width, height and transform, feed
 * packets with addData, then close.
 */
package com.taldelor.live.publisher.sdk;

import android.view.SurfaceView;

public interface VideoDecoder 
{

	
	void setOnDataListener(DecodedFrameListener l);
	void setOnNotifyListener(DecoderNotifyListener l);
	boolean open(int w, int h, int transform);
	boolean addData(byte[] data, int offset, int length, byte[] packinfo);
	void setView(SurfaceView sv);
	void close();

	
}
