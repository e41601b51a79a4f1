package com.tencent.stat;

/**
 * Stand-in for the Tencent MTA stats SDK's settings. Nothing is reported anywhere, so there is
 * nothing to set.
 */
public class StatConfig {
    private StatConfig() {
    }

    public static void setDebugEnable(boolean enable) {
    }
}
