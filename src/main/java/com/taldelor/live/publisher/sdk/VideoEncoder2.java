package com.taldelor.live.publisher.sdk;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Normal-mode video encoder: camera preview bytes (NV21, or YV12 when open gets input format 1)
 * go to the system H.264 MediaCodec, and its output goes to the EncodedDataListener on the
 * calling thread. Stands in for both backends: the x264 library is absent, so X264 runs on
 * MediaCodec too and its "rotate" option is not applied.
 */
public class VideoEncoder2 implements VideoEncoder
{
	private static final String TAG = "VideoEncoder2";
	private static final String MIME_TYPE = "video/avc";
	private static final int IFRAME_INTERVAL = 2;

	private final VideoEncoderType type;
	private EncodedDataListener dataListener;
	private EncoderNotifyListener notifyListener;
	private MediaCodec codec;
	private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
	private int width;
	private int height;
	private int inputFormat;
	private int optionBitrate;
	// NV12 帧，编码器的输入格式
	private byte[] frame;

	public VideoEncoder2(Context context, VideoEncoderType type) {
		this.type = type;
	}

	/**
	 * Takes the native library's muxer handle; here output always goes through the data listener.
	 */
	@Override
	public void setMuxer(long mux) {
	}

	@Override
	public void setOnDataListener(EncodedDataListener l) {
		dataListener = l;
	}

	@Override
	public void setOnNotifyListener(EncoderNotifyListener l) {
		notifyListener = l;
	}

	/**
	 * "key=value" options; "bitrate=N" replaces the bitrate given to open, others are x264 settings.
	 */
	@Override
	public void setEncoderOption(String option) {
		if (option != null && option.startsWith("bitrate=")) {
			try {
				optionBitrate = Integer.parseInt(option.substring("bitrate=".length()));
			} catch (NumberFormatException e) {
				Log.w(TAG, "bad option " + option);
			}
		}
	}

	@Override
	public boolean open(int width, int height, int inputFormat, int frameRate, int bitRate) {
		Log.i(TAG, "open " + type + " " + width + "x" + height + " on the system encoder");
		this.width = width;
		this.height = height;
		this.inputFormat = inputFormat;

		MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
		format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
		format.setInteger(MediaFormat.KEY_BIT_RATE, optionBitrate > 0 ? optionBitrate : bitRate);
		format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
		format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);
		try {
			codec = MediaCodec.createEncoderByType(MIME_TYPE);
			codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			codec.start();
		} catch (IOException | RuntimeException e) {
			Log.e(TAG, "failed to open encoder", e);
			close();
			return false;
		}
		frame = new byte[width * height * 3 / 2];
		return true;
	}

	/**
	 * timestamp in microseconds. A frame the encoder has no room for is skipped.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public boolean addFrame(byte[] data, long timestamp) {
		int ySize = width * height;
		if (codec == null || data.length < frame.length) return false;

		// NV21 (VU 交错) 或 YV12 (V 平面在 U 平面之前) 转成 NV12 (UV 交错)
		System.arraycopy(data, 0, frame, 0, ySize);
		int quarter = ySize / 4;
		for (int i = 0; i < quarter; i++) {
			if (inputFormat == 1) {
				frame[ySize + 2 * i] = data[ySize + quarter + i];
				frame[ySize + 2 * i + 1] = data[ySize + i];
			} else {
				frame[ySize + 2 * i] = data[ySize + 2 * i + 1];
				frame[ySize + 2 * i + 1] = data[ySize + 2 * i];
			}
		}

		try {
			int index = codec.dequeueInputBuffer(10000);
			if (index >= 0) {
				ByteBuffer input = codec.getInputBuffers()[index];
				input.clear();
				input.put(frame);
				codec.queueInputBuffer(index, 0, frame.length, timestamp, 0);
			}
			drain();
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
				ByteBuffer buffer = outputs[index];
				buffer.position(info.offset);
				buffer.get(out, 0, info.size);
				if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
					dataListener.onSpsPps(this, out, 0, out.length);
				} else {
					dataListener.onData(this, out, 0, out.length, info.presentationTimeUs);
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
