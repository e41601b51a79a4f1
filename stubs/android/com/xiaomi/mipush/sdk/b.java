package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for the Xiaomi push SDK's alias calls, under the SDK's short names: a(context, alias)
 * sets the alias, b(context, alias) unsets it. Both succeed at once, are kept by MiPushClient and
 * report their result (code 0) to the app's receiver.
 */
public class b {

    public static void a(Context context, String alias) {
        MiPushClient.aliases.add(alias);
        MiPushClient.deliver(context, new MiPushCommandMessage(MiPushClient.COMMAND_SET_ALIAS, 0L));
    }

    public static void b(Context context, String alias) {
        MiPushClient.aliases.remove(alias);
        MiPushClient.deliver(context, new MiPushCommandMessage(MiPushClient.COMMAND_UNSET_ALIAS, 0L));
    }
}
