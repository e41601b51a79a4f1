/*
 * Thin logging wrappers: d logs under the fixed tag "zalvono", while e passes the caller's tag
 * through to Log.e.
 */
package cn.com.zalvono.api.author.util;

import android.util.Log;

/**
 * 日志工具，转给android.util.Log
 */
public final class MLog {
    private static final String TAG = "zalvono";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
