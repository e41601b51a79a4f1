package com.taldelor.live.publisher.sdk;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.SurfaceView;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * H.264 decoder on the system MediaCodec; decoded frames are drawn on the view's surface and
 * reported to the listener with the PPDecoder as their source.
 */
public class SystemDecoder implements VideoDecoder
{
	private static final String TAG = "SystemDecoder";
	private static final String MIME_TYPE = "video/avc";

	private final PPDecoder owner;
	private DecodedFrameListener dataListener;
	private DecoderNotifyListener notifyListener;
	private SurfaceView view;
	private MediaCodec codec;
	private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

	public SystemDecoder(PPDecoder owner) {
		this.owner = owner;
	}

	@Override
	public void setOnDataListener(DecodedFrameListener l) {
		dataListener = l;
	}

	@Override
	public void setOnNotifyListener(DecoderNotifyListener l) {
		notifyListener = l;
	}

	/**
	 * Must come before open; without a view frames are decoded but not shown.
	 */
	@Override
	public void setView(SurfaceView sv) {
		view = sv;
	}

	/**
	 * transform is not applied by the system decoder.
	 */
	@Override
	public boolean open(int w, int h, int transform) {
		MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, w, h);
		try {
			codec = MediaCodec.createDecoderByType(MIME_TYPE);
			codec.configure(format, view != null ? view.getHolder().getSurface() : null, null, 0);
			codec.start();
			return true;
		} catch (IOException | RuntimeException e) {
			Log.e(TAG, "failed to open decoder", e);
			close();
			return false;
		}
	}

	/**
	 * One chunk of H.264 Annex-B data; packinfo is not used.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public boolean addData(byte[] data, int offset, int length, byte[] packinfo) {
		if (codec == null) return false;
		try {
			int index = codec.dequeueInputBuffer(10000);
			if (index < 0) return false;
			ByteBuffer input = codec.getInputBuffers()[index];
			input.clear();
			input.put(data, offset, length);
			codec.queueInputBuffer(index, 0, length, System.nanoTime() / 1000, 0);

			int out;
			while ((out = codec.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
				if (out >= 0) {
					codec.releaseOutputBuffer(out, view != null);
					if (dataListener != null) {
						dataListener.onDecodedFrame(owner, info.size);
					}
				}
			}
			return true;
		} catch (IllegalStateException e) {
			Log.e(TAG, "decode failed", e);
			return false;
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
