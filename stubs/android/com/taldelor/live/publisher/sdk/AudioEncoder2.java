package com.taldelor.live.publisher.sdk;

import android.content.Context;

/**
 * Stands in for the native audio encoder library (fdk-aac and its system backend, absent). It
 * encodes nothing and hands nothing on (the publisher's muxer waits for the video's codec config
 * before it takes audio); it counts the PCM it is handed.
 */
public class AudioEncoder2 implements AudioEncoder
{
	private final AudioEncoderType type;
	private boolean open;
	public long pcmBytes;

	public AudioEncoder2(Context context, AudioEncoderType type) {
		this.type = type;
	}

	@Override
	public void setMuxer(long mux) {
	}

	@Override
	public void setOnDataListener(AudioDataListener l) {
	}

	@Override
	public void setOnNotifyListener(AudioNotifyListener l) {
	}

	@Override
	public boolean open(int samplerate, int channelconfig, int bitrate, boolean latm) {
		open = samplerate > 0 && channelconfig > 0;
		return open;
	}

	@Override
	public boolean addAudioData(byte[] buffer, int offset, int size, long timestamp) {
		if (!open) {
			return false;
		}
		pcmBytes += size;
		return true;
	}

	@Override
	public void close() {
		open = false;
	}
}
