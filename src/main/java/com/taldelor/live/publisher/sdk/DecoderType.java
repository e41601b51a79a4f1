/*
 * Chooses the VideoDecoder implementation: SYSTEM keeps the default createDecoder, which builds a
 * SystemDecoder, while FFMPEG overrides it to build an EasyDecoder.
 */
package com.taldelor.live.publisher.sdk;

import android.util.Log;

public enum DecoderType
{
	SYSTEM,	
	FFMPEG {
		@Override
		public VideoDecoder createDecoder(PPDecoder decoder) {
			Log.i(TAG, "decoder_select ffmpeg");
			return new EasyDecoder(decoder);
		}
	};
	
	private final static String TAG = "PPDecoder";
	
	public VideoDecoder createDecoder(PPDecoder decoder) {
		Log.i(TAG, "decoder_select system");
		return new SystemDecoder(decoder);
	}

}
