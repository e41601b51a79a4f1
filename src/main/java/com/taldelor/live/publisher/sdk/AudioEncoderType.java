package com.taldelor.live.publisher.sdk;

/**
 * Backend of AudioEncoder2: the fdk-aac library or the system AAC encoder.
 */
public enum AudioEncoderType
{
	FDK_AAC,
	SYSTEM
}
