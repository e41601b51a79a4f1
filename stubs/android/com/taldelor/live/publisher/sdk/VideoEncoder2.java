package com.taldelor.live.publisher.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for the native video encoder library (x264 and its system backend, absent): open
 * fails, so the recording reports its video encoder error; the other calls do nothing.
 */
public class VideoEncoder2 implements VideoEncoder
{
	private final VideoEncoderType type;

	public VideoEncoder2(Context context, VideoEncoderType type) {
		this.type = type;
	}

	@Override
	public void setMuxer(long mux) {
	}

	@Override
	public void setOnDataListener(EncodedDataListener l) {
	}

	@Override
	public void setOnNotifyListener(EncoderNotifyListener l) {
	}

	@Override
	public void setEncoderOption(String option) {
	}

	@Override
	public boolean open(int width, int height, int inputFormat, int frameRate, int bitRate) {
		Log.e("VideoEncoder2", "can't open the " + type + " encoder: the native encoder library is absent");
		return false;
	}

	@Override
	public boolean addFrame(byte[] data, long timestamp) {
		return false;
	}

	@Override
	public void close() {
	}
}
