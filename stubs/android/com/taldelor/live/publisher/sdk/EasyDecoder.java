package com.taldelor.live.publisher.sdk;

/**
 * Stands in for the FFmpeg decoder (absent library): like SystemDecoder, it can't be opened.
 */
public class EasyDecoder extends SystemDecoder
{
	public EasyDecoder(PPDecoder owner) {
		super(owner);
	}
}
