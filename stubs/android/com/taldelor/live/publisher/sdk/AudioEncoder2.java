package com.taldelor.live.publisher.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for the native audio encoder library (fdk-aac and its system backend, absent): open
 * fails, so the recording reports its audio encoder error; the other calls do nothing.
 */
public class AudioEncoder2 implements AudioEncoder
{
	private final AudioEncoderType type;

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
		Log.e("AudioEncoder2", "can't open the " + type + " encoder: the native encoder library is absent");
		return false;
	}

	@Override
	public boolean addAudioData(byte[] buffer, int offset, int size, long timestamp) {
		return false;
	}

	@Override
	public void close() {
	}
}
