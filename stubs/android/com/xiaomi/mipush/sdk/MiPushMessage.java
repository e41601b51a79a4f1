package com.xiaomi.mipush.sdk;

/**
 * Stand-in for the Xiaomi push SDK's pushed message, under the SDK's short member names: d() is
 * the content. There is no push service here, so no message ever arrives.
 */
public class MiPushMessage {
    private String content;

    public String d() {
        return content;
    }
}
