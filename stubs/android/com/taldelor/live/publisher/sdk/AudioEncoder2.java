package com.taldelor.live.publisher.sdk;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the native audio encoder library (fdk-aac and its system backend, absent). It
 * encodes nothing: once open, each PCM chunk it is handed goes to the data listener unchanged as
 * one audio frame with its timestamp, on the encoder's own output thread as the library delivers
 * its frames, and it keeps the settings and a count of what it was handed.
 */
public class AudioEncoder2 implements AudioEncoder
{
	public final AudioEncoderType type;
	public int sampleRate;
	public int channels;
	public int bitrate;
	public boolean open;
	public int chunks;
	public long pcmBytes;
	private AudioDataListener listener;
	private ExecutorService output;

	public AudioEncoder2(Context context, AudioEncoderType type) {
		this.type = type;
	}

	@Override
	public void setMuxer(long mux) {
	}

	@Override
	public synchronized void setOnDataListener(AudioDataListener l) {
		listener = l;
	}

	@Override
	public void setOnNotifyListener(AudioNotifyListener l) {
	}

	@Override
	public synchronized boolean open(int samplerate, int channelconfig, int bitrate, boolean latm) {
		this.sampleRate = samplerate;
		this.channels = channelconfig;
		this.bitrate = bitrate;
		open = true;
		output = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "AudioEncoder2");
			t.setDaemon(true);
			return t;
		});
		return true;
	}

	@Override
	public synchronized boolean addAudioData(byte[] buffer, int offset, int size, long timestamp) {
		if (!open) {
			return false;
		}
		chunks++;
		pcmBytes += size;
		final byte[] frame = new byte[size];
		System.arraycopy(buffer, offset, frame, 0, size);
		final long time = timestamp;
		output.execute(() -> {
			AudioDataListener l;
			synchronized (AudioEncoder2.this) {
				l = open ? listener : null;
			}
			if (l != null) {
				l.OnAudioData(frame, 0, frame.length, time);
			}
		});
		return true;
	}

	@Override
	public synchronized void close() {
		open = false;
		if (output != null) {
			output.shutdown();
		}
	}
}
