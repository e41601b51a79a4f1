package com.taldelor.live.publisher.sdk;

import android.media.MediaCodec;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Stands in for the FFmpeg-based native muxer (absent library): no output can be opened, so
 * nativeOpen fails and the recording reports its muxer error; the other calls do nothing.
 */
public class FFMuxer
{
	private static final String TAG = "FFMuxer";

	public boolean nativeOpen(String url) {
		Log.e(TAG, "can't open " + url + ": the native muxer is absent");
		return false;
	}

	public int nativeAddVideo(int width, int height, int frameRate, int bitrate) {
		return -1;
	}

	public int nativeAddAudio(int sampleRate, int channels, int bitrate) {
		return -1;
	}

	public boolean nativeSetMetaData(int track, String key, String value) {
		return false;
	}

	public boolean nativeSetSpsAndPps(byte[] spsPps) {
		return false;
	}

	public boolean nativeWriteFrame(boolean isVideo, byte[] data, int offset, int length, long timestamp) {
		return false;
	}

	public void writeSampleData(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
	}

	public int nativeGetBufferingSize() {
		return 0;
	}

	public int nativeGetBitrate() {
		return 0;
	}

	public void nativeClose() {
	}
}
