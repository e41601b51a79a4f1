/*
 * Each call wraps the runnable in a new Thread and marks it daemon. This has to happen before
 * start, so it is done here.
 */
package com.elmetra.shopping.android.client.qr.decoding;

import java.util.concurrent.ThreadFactory;

/**
 * 计时线程设为守护线程，不阻止进程退出
 */
final class DaemonThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    }
}
