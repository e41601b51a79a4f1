/*
 * Picks the first screen after the splash from the "is_first" preference, which defaults to true.
 * The first run shows flipper child 1 and saves the flag as false, and every later run goes
 * straight to child 2.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.content.Context;
import android.content.SharedPreferences;

final class FirstRunCheckTask implements Runnable {
    final MainActivity activity;

    FirstRunCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With no stored value this reads true, so a fresh install or cleared data counts as a
        // first run.
        if (this.activity.getSharedPreferences("SharePerfenceUtils", Context.MODE_PRIVATE).getBoolean("is_first", true)) {
            this.activity.flipper.setDisplayedChild(1);
            SharedPreferences.Editor editor = this.activity.getSharedPreferences("SharePerfenceUtils", Context.MODE_PRIVATE).edit();
            editor.putBoolean("is_first", false);
            // commit writes synchronously, so the flag is saved before run returns, and the guide
            // shows only once even if the app is killed right after.
            editor.commit();
            return;
        }
        this.activity.flipper.setDisplayedChild(2);
    }
}
