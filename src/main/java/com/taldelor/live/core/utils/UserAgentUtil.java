package com.taldelor.live.core.utils;

import android.os.Build;

/**
 * User-Agent header sent with every SDK HTTP request.
 */
public final class UserAgentUtil {

    public static final String USER_AGENT = "TaldelorLiveSDK (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";

    private UserAgentUtil() {
    }
}
