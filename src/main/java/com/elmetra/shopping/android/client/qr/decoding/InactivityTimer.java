/*
 * Keeps at most one pending FinishListener task on a single-thread scheduler made with
 * DaemonThreadFactory. Construction starts the countdown. Each onActivity call cancels the pending
 * task and schedules a fresh one, so the activity closes only after a full quiet period. shutdown
 * cancels the task and stops the scheduler, so it has to be the last call.
 */
package com.elmetra.shopping.android.client.qr.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 扫码页五分钟没有识别到内容就关闭，省电
 */
public final class InactivityTimer {

    private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

    private final ScheduledExecutorService inactivityTimer = Executors
            .newSingleThreadScheduledExecutor(new DaemonThreadFactory());
    private final Activity activity;
    private ScheduledFuture<?> inactivityFuture;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /** 重新开始计时 */
    public void onActivity() {
        cancel();
        inactivityFuture = inactivityTimer.schedule(new FinishListener(activity), INACTIVITY_DELAY_SECONDS,
                TimeUnit.SECONDS);
    }

    public void shutdown() {
        cancel();
        // Once the executor is shut down it rejects new tasks, so onActivity must not be called
        // after this.
        inactivityTimer.shutdown();
    }

    private void cancel() {
        if (inactivityFuture != null) {
            // cancel(true) also interrupts the task if it has already started running.
            inactivityFuture.cancel(true);
            inactivityFuture = null;
        }
    }
}
