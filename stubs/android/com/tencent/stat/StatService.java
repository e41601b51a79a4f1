package com.tencent.stat;

import android.content.Context;

/**
 * Stand-in for the Tencent MTA stats SDK's event reporting: events are dropped, nothing is sent.
 */
public class StatService {
    private StatService() {
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }
}
