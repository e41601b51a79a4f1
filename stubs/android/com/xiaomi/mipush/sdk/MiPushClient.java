package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Xiaomi push SDK's client. There is no push service here: each command succeeds
 * at once, and its result (code 0) is broadcast to the app's own receiver (action RECEIVE_MESSAGE,
 * limited to the app's package) the way the SDK reports it. The aliases set are kept for the
 * process, as the push service keeps them for the device.
 */
public class MiPushClient {
    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    /** Intent extra holding the MiPushCommandMessage. */
    static final String EXTRA_PAYLOAD = "mipush_payload";

    static final String COMMAND_REGISTER = "register";
    static final String COMMAND_SET_ALIAS = "set-alias";
    static final String COMMAND_UNSET_ALIAS = "unset-alias";

    static final Set<String> aliases = new LinkedHashSet<String>();

    private MiPushClient() {
    }

    /** The aliases this device is registered under. */
    public static List<String> getAllAlias(Context context) {
        return new ArrayList<String>(aliases);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        deliver(context, new MiPushCommandMessage(COMMAND_REGISTER, 0L));
    }

    static void deliver(Context context, MiPushCommandMessage payload) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_PAYLOAD, payload);
        context.sendBroadcast(intent);
    }
}
