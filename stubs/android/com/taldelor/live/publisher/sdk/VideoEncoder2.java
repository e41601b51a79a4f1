package com.taldelor.live.publisher.sdk;

import android.content.Context;

/**
 * Stands in for the native video encoder library (x264 and its system backend, absent). It
 * encodes nothing and hands nothing on; it keeps the option and size it was given and counts the
 * frames it is handed.
 */
public class VideoEncoder2 implements VideoEncoder
{
	private final VideoEncoderType type;
	public String option;
	public int width, height;
	private boolean open;
	public int frames;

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
		this.option = option;
	}

	@Override
	public boolean open(int width, int height, int inputFormat, int frameRate, int bitRate) {
		this.width = width;
		this.height = height;
		open = width > 0 && height > 0;
		return open;
	}

	@Override
	public boolean addFrame(byte[] data, long timestamp) {
		if (!open) {
			return false;
		}
		frames++;
		return true;
	}

	@Override
	public void close() {
		open = false;
	}
}
