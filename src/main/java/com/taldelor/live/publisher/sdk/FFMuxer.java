package com.taldelor.live.publisher.sdk;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Stands in for the FFmpeg-based native muxer (absent library). It writes an MP4 file with the
 * platform MediaMuxer. A network url (rtmp:// and the like) can't be opened without that library,
 * so nativeOpen fails and the recording reports its muxer error. MediaMuxer needs every track's
 * format before it starts, so the tracks are added and the file started when the video codec
 * config arrives; samples written before that are skipped.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class FFMuxer
{
	private static final String TAG = "FFMuxer";
	private static final int VIDEO_TRACK = 0;
	private static final int AUDIO_TRACK = 1;
	private static final int[] AAC_SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

	private MediaMuxer muxer;
	private boolean started;
	// 本类的轨道号 (VIDEO_TRACK/AUDIO_TRACK) 对应的 MediaMuxer 轨道号
	private final int[] muxerTracks = {-1, -1};

	private int videoWidth;
	private int videoHeight;
	private int videoBitrate;
	private boolean hasAudio;
	private int audioSampleRate;
	private int audioChannels;
	private int audioBitrate;

	private long totalBytes;
	private long firstTimestamp = -1;
	private long lastTimestamp;

	/**
	 * A local path or file:// url; any other url fails.
	 */
	public synchronized boolean nativeOpen(String url) {
		if (url == null || (url.contains("://") && !url.startsWith("file://"))) {
			Log.e(TAG, "can't open " + url + ": streaming needs the native muxer");
			return false;
		}
		String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
		try {
			muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
			return true;
		} catch (IOException | RuntimeException e) {
			Log.e(TAG, "failed to open " + path, e);
			return false;
		}
	}

	public synchronized int nativeAddVideo(int width, int height, int frameRate, int bitrate) {
		if (muxer == null || started) return -1;
		videoWidth = width;
		videoHeight = height;
		videoBitrate = bitrate;
		return VIDEO_TRACK;
	}

	public synchronized int nativeAddAudio(int sampleRate, int channels, int bitrate) {
		if (muxer == null || started) return -1;
		hasAudio = true;
		audioSampleRate = sampleRate;
		audioChannels = channels;
		audioBitrate = bitrate;
		return AUDIO_TRACK;
	}

	/**
	 * Only "rotate" (0, 90, 180 or 270) is known, and only before the file starts.
	 */
	public synchronized boolean nativeSetMetaData(int track, String key, String value) {
		if (muxer == null || started || !"rotate".equals(key)) return false;
		try {
			muxer.setOrientationHint(Integer.parseInt(value));
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/**
	 * Takes the encoder's SPS and PPS (each after its own start code), adds the tracks and starts
	 * the file. Later calls change nothing.
	 */
	public synchronized boolean nativeSetSpsAndPps(byte[] spsPps) {
		if (muxer == null) return false;
		if (started) return true;

		// PPS 从第二个起始码开始
		int ppsStart = -1;
		for (int i = 3; i + 3 < spsPps.length; i++) {
			if (spsPps[i] == 0 && spsPps[i + 1] == 0 && spsPps[i + 2] == 0 && spsPps[i + 3] == 1) {
				ppsStart = i;
				break;
			}
		}
		if (ppsStart < 0) {
			Log.e(TAG, "no PPS in codec config");
			return false;
		}

		try {
			MediaFormat video = MediaFormat.createVideoFormat("video/avc", videoWidth, videoHeight);
			video.setInteger(MediaFormat.KEY_BIT_RATE, videoBitrate);
			video.setByteBuffer("csd-0", ByteBuffer.wrap(Arrays.copyOfRange(spsPps, 0, ppsStart)));
			video.setByteBuffer("csd-1", ByteBuffer.wrap(Arrays.copyOfRange(spsPps, ppsStart, spsPps.length)));
			muxerTracks[VIDEO_TRACK] = muxer.addTrack(video);

			if (hasAudio) {
				MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", audioSampleRate, audioChannels);
				audio.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
				audio.setInteger(MediaFormat.KEY_BIT_RATE, audioBitrate);
				audio.setByteBuffer("csd-0", ByteBuffer.wrap(audioSpecificConfig(audioSampleRate, audioChannels)));
				muxerTracks[AUDIO_TRACK] = muxer.addTrack(audio);
			}

			muxer.start();
			started = true;
			return true;
		} catch (RuntimeException e) {
			Log.e(TAG, "failed to start muxer", e);
			return false;
		}
	}

	/**
	 * A frame from byte arrays; a video frame starting with an IDR NAL is a key frame.
	 */
	public synchronized boolean nativeWriteFrame(boolean isVideo, byte[] data, int offset, int length, long timestamp) {
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		int flags = 0;
		if (isVideo && length > 4 && (data[offset + 4] & 0x1F) == 5) {
			flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
		}
		info.set(0, length, timestamp, flags);
		return write(isVideo ? VIDEO_TRACK : AUDIO_TRACK, ByteBuffer.wrap(data, offset, length).slice(), info);
	}

	/**
	 * MediaMuxer-style write of an encoder output buffer.
	 */
	public synchronized void writeSampleData(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
		write(track, buffer, info);
	}

	private boolean write(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
		if (muxer == null) return false;
		if (!started) return true;
		try {
			muxer.writeSampleData(muxerTracks[track], buffer, info);
		} catch (RuntimeException e) {
			Log.e(TAG, "failed to write sample", e);
			return false;
		}
		totalBytes += info.size;
		if (firstTimestamp < 0) firstTimestamp = info.presentationTimeUs;
		lastTimestamp = Math.max(lastTimestamp, info.presentationTimeUs);
		return true;
	}

	/**
	 * Samples go straight to the file, so nothing is buffered.
	 */
	public synchronized int nativeGetBufferingSize() {
		return 0;
	}

	/**
	 * Audio and video written so far, in kbit/s of media time.
	 */
	public synchronized int nativeGetBitrate() {
		long durationUs = lastTimestamp - firstTimestamp;
		if (firstTimestamp < 0 || durationUs <= 0) return 0;
		return (int) (totalBytes * 8000 / durationUs);
	}

	public synchronized void nativeClose() {
		if (muxer == null) return;
		try {
			if (started) {
				muxer.stop();
			}
		} catch (RuntimeException e) {
			Log.e(TAG, "failed to stop muxer", e);
		}
		try {
			muxer.release();
		} catch (RuntimeException ignore) {
			// stop 失败后 release 也可能抛出
		}
		muxer = null;
		started = false;
	}

	// AAC-LC AudioSpecificConfig: 5 bit object type, 4 bit rate index, 4 bit channels
	private static byte[] audioSpecificConfig(int sampleRate, int channels) {
		int rateIndex = 4;
		for (int i = 0; i < AAC_SAMPLE_RATES.length; i++) {
			if (AAC_SAMPLE_RATES[i] == sampleRate) {
				rateIndex = i;
				break;
			}
		}
		int objectType = 2;
		return new byte[]{
				(byte) ((objectType << 3) | (rateIndex >> 1)),
				(byte) (((rateIndex & 1) << 7) | (channels << 3))
		};
	}
}
