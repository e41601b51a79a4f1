package com.taldelor.live.core.utils;

/**
 * Short-form logger of the core, chat and player code; it writes through LogUtil.
 */
public final class TaldelorLog {

    private TaldelorLog() {
    }

    public static void d(String tag, String msg) {
        LogUtil.debug(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtil.error(tag, msg);
    }
}
