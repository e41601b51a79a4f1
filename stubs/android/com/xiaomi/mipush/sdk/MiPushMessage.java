package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Stand-in for the Xiaomi push SDK's pushed message, under the SDK's short member names: d() is
 * the content. notified tells a shown notification from a pass-through message.
 */
public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String content;
    private final boolean notified;

    public MiPushMessage(String content, boolean notified) {
        this.content = content;
        this.notified = notified;
    }

    public String d() {
        return content;
    }

    public boolean isNotified() {
        return notified;
    }
}
