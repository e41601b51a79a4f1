package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Stand-in for the Xiaomi push SDK's command result, under the SDK's short member names:
 * a() is the command ("register", "set-alias", "unset-alias"), c() the result code (0 = success).
 */
public class MiPushCommandMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String command;
    private final long resultCode;

    MiPushCommandMessage(String command, long resultCode) {
        this.command = command;
        this.resultCode = resultCode;
    }

    public String a() {
        return command;
    }

    public long c() {
        return resultCode;
    }
}
