package com.taldelor.live.publisher.sdk;

import android.util.Log;
import android.view.SurfaceView;

/**
 * Stands in for the native decoder library's system backend (absent): open fails and nothing is
 * decoded; the other calls do nothing.
 */
public class SystemDecoder implements VideoDecoder
{
	public SystemDecoder(PPDecoder owner) {
	}

	@Override
	public void setOnDataListener(DecodedFrameListener l) {
	}

	@Override
	public void setOnNotifyListener(DecoderNotifyListener l) {
	}

	@Override
	public void setView(SurfaceView sv) {
	}

	@Override
	public boolean open(int w, int h, int transform) {
		Log.e(getClass().getSimpleName(), "can't open the decoder: the native decoder library is absent");
		return false;
	}

	@Override
	public boolean addData(byte[] data, int offset, int length, byte[] packinfo) {
		return false;
	}

	@Override
	public void close() {
	}
}
