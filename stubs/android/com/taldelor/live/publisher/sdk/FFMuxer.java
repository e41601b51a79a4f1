package com.taldelor.live.publisher.sdk;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the FFmpeg-based native muxer (absent library). Nothing goes over the network: it
 * keeps what it is handed (the output url, tracks, metadata, SPS/PPS, frame and byte counts) so
 * that the publisher's own code runs, and the last one opened stays in {@link #last}.
 */
public class FFMuxer
{
	/** The muxer opened last, for a look at what the publisher handed it. */
	public static volatile FFMuxer last;

	public String url;
	public boolean open;
	public int tracks;
	public final Map<String, String> metaData = new HashMap<>();
	public byte[] spsPps;
	public int videoFrames;
	public int audioFrames;
	public long bytes;
	private long openTime;

	public boolean nativeOpen(String url) {
		this.url = url;
		open = url != null && !url.isEmpty();
		openTime = System.currentTimeMillis();
		last = this;
		return open;
	}

	public int nativeAddVideo(int width, int height, int frameRate, int bitrate) {
		return open ? tracks++ : -1;
	}

	public int nativeAddAudio(int sampleRate, int channels, int bitrate) {
		return open ? tracks++ : -1;
	}

	public boolean nativeSetMetaData(int track, String key, String value) {
		metaData.put(track + ":" + key, value);
		return open;
	}

	public boolean nativeSetSpsAndPps(byte[] spsPps) {
		this.spsPps = spsPps;
		return open;
	}

	public synchronized boolean nativeWriteFrame(boolean isVideo, byte[] data, int offset, int length, long timestamp) {
		if (!open) {
			return false;
		}
		if (isVideo) {
			videoFrames++;
		} else {
			audioFrames++;
		}
		bytes += length;
		return true;
	}

	/** A MediaCodec output sample (texture encoding) of the given track. */
	public synchronized void writeSampleData(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
		if (open) {
			videoFrames++;
			bytes += info.size;
		}
	}

	public int nativeGetBufferingSize() {
		return 0;
	}

	/** Kilobits per second written since the open. */
	public synchronized int nativeGetBitrate() {
		long ms = Math.max(1, System.currentTimeMillis() - openTime);
		return (int) (bytes * 8 / ms);
	}

	public void nativeClose() {
		open = false;
	}
}
