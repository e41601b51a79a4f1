package com.taldelor.live.publisher.util;

import android.util.Log;

/**
 * Stands in for the native converter (absent library): nothing is converted and no progress is
 * reported.
 */
public class VideoConverter {

    public static boolean convert(String inputPath, String outputPath, ConvertProgressListener listener) {
        Log.e("VideoConverter", "can't convert " + inputPath + ": the native converter is absent");
        return false;
    }
}
