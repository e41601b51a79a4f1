/*
 * Keeps one shared instance whose TAG is overwritten by each getInstance call. A reference
 * obtained earlier therefore carries the most recent tag, and getDefault resets it to "CommonLog".
 */
package com.elmetra.shopping.android.client.utils;

public final class LogUtils {
    public static int level = android.util.Log.VERBOSE;

    public static LogUtils instance;
    public LogUtils() {}

    private LogUtils(String TAG) {
        this.TAG = TAG;
    }

    private String TAG = "CommonLog";

    /**
     * 日志不做缓存，没有要写出的内容。
     */
    public static void flush() {
    }

    public final static LogUtils getDefault() {
        return getInstance("CommonLog");
    }

    public final static LogUtils getInstance(String TAG) {
        if (instance == null) {
            instance = new LogUtils(TAG);
        } else {
            instance.TAG = TAG;
        }
        return instance;
    }


}
