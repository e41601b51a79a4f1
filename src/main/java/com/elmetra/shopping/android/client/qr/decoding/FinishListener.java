/*
 * Closes the given activity when run. InactivityTimer schedules it to run on its timer thread
 * after the idle delay.
 */
package com.elmetra.shopping.android.client.qr.decoding;

import android.app.Activity;

/**
 * 关闭扫码页
 */
final class FinishListener implements Runnable {

    private final Activity activity;

    FinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
