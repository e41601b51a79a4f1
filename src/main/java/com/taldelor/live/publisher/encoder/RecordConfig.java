/*
 * Holds the settings of one recording in public fields set by a single constructor. useX264 and
 * useFdkAac stay writable and can change after construction; all other fields are fixed. toString
 * formats every field with Locale.US, so numbers read the same in any device locale.
 */
package com.taldelor.live.publisher.encoder;

import java.util.Locale;

/**
 * Settings of one recording: output path or url, encoded size, frame rate, bitrate (bps) and the
 * encoder choices.
 */
public class RecordConfig {
    public final String outputPath;
    public final int width;
    public final int height;
    public final int frameRate;
    public final int bitrate;
    public final boolean audioEnabled;
    public boolean useX264;
    public final boolean encoderRotate;
    public boolean useFdkAac;

    public RecordConfig(String outputPath, int width, int height, int frameRate, int bitrate, boolean audioEnabled,
                        boolean useX264, boolean encoderRotate, boolean useFdkAac) {
        this.outputPath = outputPath;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.audioEnabled = audioEnabled;
        this.useX264 = useX264;
        this.encoderRotate = encoderRotate;
        this.useFdkAac = useFdkAac;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%s %dx%d %dfps %dbps audio %b x264 %b rotate %b fdk-aac %b",
                outputPath, width, height, frameRate, bitrate, audioEnabled, useX264, encoderRotate, useFdkAac);
    }
}
