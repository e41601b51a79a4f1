package com.taldelor.live.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Byte conversion and the SDK's persisted boolean settings.
 */
public final class Util {

    /**
     * SharedPreferences file that holds the SDK settings.
     */
    private static final String SETTINGS_NAME = "com.taldelor.live.settings";

    private Util() {
    }

    /**
     * Big-endian 4-byte form, as used for a NAL length prefix: 0x00000102 gives {0, 0, 1, 2}.
     */
    public static byte[] IntToByte(int value) {
        return new byte[]{
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) value
        };
    }

    public static Boolean readSettingsBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        return Boolean.valueOf(settings.getBoolean(key, defaultValue));
    }

    public static void writeSettingsBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        settings.edit().putBoolean(key, value).apply();
    }
}
