package com.taldelor.live.publisher.sdk;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the FFmpeg-based native muxer (absent library) that streams the encoded live to
 * its rtmp upload url. Nothing is sent anywhere: it keeps what it is handed (the url, the tracks
 * and their metadata, the codec config, and a count of the frames and bytes per track), accepts
 * frames while open, and reports the bitrate of what it was handed. Frames arrive from the
 * encoder threads, so every call is synchronized.
 */
public class FFMuxer
{
	/** Every muxer opened in this process, newest last, for a caller to see what it was handed. */
	public static final List<FFMuxer> opened = new ArrayList<FFMuxer>();

	public String url;
	public boolean open;
	public final List<String> tracks = new ArrayList<String>();
	public final Map<String, String> metaData = new HashMap<String, String>();
	public byte[] spsPps;
	public final Map<Integer, Integer> frames = new HashMap<Integer, Integer>();
	public long bytes;
	private long openedAt;

	public synchronized boolean nativeOpen(String url) {
		if (url == null || url.isEmpty()) {
			return false;
		}
		this.url = url;
		open = true;
		openedAt = System.currentTimeMillis();
		synchronized (opened) {
			opened.add(this);
		}
		return true;
	}

	public synchronized int nativeAddVideo(int width, int height, int frameRate, int bitrate) {
		return addTrack("video " + width + "x" + height + " " + frameRate + "fps " + bitrate + "bps");
	}

	public synchronized int nativeAddAudio(int sampleRate, int channels, int bitrate) {
		return addTrack("audio " + sampleRate + "Hz " + channels + "ch " + bitrate + "bps");
	}

	private int addTrack(String track) {
		if (!open) {
			return -1;
		}
		tracks.add(track);
		return tracks.size() - 1;
	}

	public synchronized boolean nativeSetMetaData(int track, String key, String value) {
		if (!open || track < 0 || track >= tracks.size()) {
			return false;
		}
		metaData.put(track + " " + key, value);
		return true;
	}

	public synchronized boolean nativeSetSpsAndPps(byte[] spsPps) {
		this.spsPps = spsPps == null ? null : spsPps.clone();
		return open && spsPps != null;
	}

	/** Video frames count on track 0, audio frames on track 1. */
	public synchronized boolean nativeWriteFrame(boolean isVideo, byte[] data, int offset, int length, long timestamp) {
		return write(isVideo ? 0 : 1, length);
	}

	public synchronized void writeSampleData(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
		write(track, info.size);
	}

	private boolean write(int track, int length) {
		if (!open || track < 0 || track >= tracks.size()) {
			return false;
		}
		Integer count = frames.get(track);
		frames.put(track, count == null ? 1 : count + 1);
		bytes += length;
		return true;
	}

	/** Nothing waits to be sent. */
	public synchronized int nativeGetBufferingSize() {
		return 0;
	}

	/** Bits per second handed over since the open. */
	public synchronized int nativeGetBitrate() {
		long ms = System.currentTimeMillis() - openedAt;
		return open && ms > 0 ? (int) (bytes * 8 * 1000 / ms) : 0;
	}

	public synchronized void nativeClose() {
		open = false;
	}
}
