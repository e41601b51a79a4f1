package com.taldelor.live.publisher.sdk;

/**
 * Backend of AudioEncoder2. The fdk-aac library is absent, so FDK_AAC also runs on the system
 * MediaCodec AAC encoder.
 */
public enum AudioEncoderType
{
	FDK_AAC,
	SYSTEM
}
