package com.taldelor.live.publisher.sdk;

/**
 * Backend of VideoEncoder2: the x264 library or the system encoder.
 */
public enum VideoEncoderType
{
	X264,
	SYSTEM
}
