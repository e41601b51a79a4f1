package com.taldelor.live.publisher.sdk;

/**
 * Backend of VideoEncoder2. The x264 library is absent, so X264 also runs on the system
 * MediaCodec encoder.
 */
public enum VideoEncoderType
{
	X264,
	SYSTEM
}
