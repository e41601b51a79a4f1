package com.taldelor.live.publisher.sdk;

/**
 * Stands in for the FFmpeg decoder (absent library): decodes on the system MediaCodec like
 * SystemDecoder.
 */
public class EasyDecoder extends SystemDecoder
{
	public EasyDecoder(PPDecoder owner) {
		super(owner);
	}
}
