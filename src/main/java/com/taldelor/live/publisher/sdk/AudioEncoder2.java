package com.taldelor.live.publisher.sdk;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * AAC-LC encoder for 16-bit PCM on the system MediaCodec. The codec config goes to OnLATMheader,
 * each frame to OnAudioData. Stands in for both backends: the fdk-aac library is absent, so
 * FDK_AAC runs on MediaCodec too; the latm flag (.ts output) is not applied.
 */
public class AudioEncoder2 implements AudioEncoder
{
	private static final String TAG = "AudioEncoder2";
	private static final String MIME_TYPE = "audio/mp4a-latm";

	private final AudioEncoderType type;
	private AudioDataListener dataListener;
	private AudioNotifyListener notifyListener;
	private MediaCodec codec;
	private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
	private int sampleRate;
	private int channels;

	public AudioEncoder2(Context context, AudioEncoderType type) {
		this.type = type;
	}

	/**
	 * Takes the native library's muxer handle; here output always goes through the data listener.
	 */
	@Override
	public void setMuxer(long mux) {
	}

	@Override
	public void setOnDataListener(AudioDataListener l) {
		dataListener = l;
	}

	@Override
	public void setOnNotifyListener(AudioNotifyListener l) {
		notifyListener = l;
	}

	/**
	 * channelconfig is the channel count.
	 */
	@Override
	public boolean open(int samplerate, int channelconfig, int bitrate, boolean latm) {
		Log.i(TAG, "open " + type + " " + samplerate + "Hz on the system encoder");
		sampleRate = samplerate;
		channels = channelconfig;

		MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, samplerate, channelconfig);
		format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
		format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
		try {
			codec = MediaCodec.createEncoderByType(MIME_TYPE);
			codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			codec.start();
		} catch (IOException | RuntimeException e) {
			Log.e(TAG, "failed to open encoder", e);
			close();
			return false;
		}
		return true;
	}

	/**
	 * timestamp in microseconds; PCM larger than one codec buffer is fed in parts.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public boolean addAudioData(byte[] buffer, int offset, int size, long timestamp) {
		if (codec == null) return false;
		try {
			int done = 0;
			while (done < size) {
				int index = codec.dequeueInputBuffer(10000);
				if (index < 0) {
					return false;
				}
				ByteBuffer input = codec.getInputBuffers()[index];
				input.clear();
				int length = Math.min(size - done, input.remaining());
				input.put(buffer, offset + done, length);
				long ts = timestamp + (done / (2L * channels)) * 1000000L / sampleRate;
				codec.queueInputBuffer(index, 0, length, ts, 0);
				done += length;
				drain();
			}
			return true;
		} catch (IllegalStateException e) {
			Log.e(TAG, "encode failed", e);
			return false;
		}
	}

	@SuppressWarnings("deprecation")
	private void drain() {
		ByteBuffer[] outputs = codec.getOutputBuffers();
		while (true) {
			int index = codec.dequeueOutputBuffer(info, 0);
			if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
				break;
			} else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
				outputs = codec.getOutputBuffers();
				continue;
			} else if (index < 0) {
				continue;
			}

			if (info.size > 0 && dataListener != null) {
				byte[] out = new byte[info.size];
				ByteBuffer output = outputs[index];
				output.position(info.offset);
				output.get(out, 0, info.size);
				if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
					dataListener.OnLATMheader(out, 0, out.length);
				} else {
					dataListener.OnAudioData(out, 0, out.length, info.presentationTimeUs);
				}
			}
			codec.releaseOutputBuffer(index, false);
		}
	}

	@Override
	public void close() {
		if (codec != null) {
			try {
				codec.stop();
			} catch (IllegalStateException ignore) {
				// 未启动
			}
			codec.release();
			codec = null;
		}
	}
}
