/*
 * Carries one GLConfig callback invocation so that postCallback can queue it on the main-thread
 * handler.
 */
package com.taldelor.live.core;

final class CallbackRunnable implements Runnable {

    private GLConfig.Callback callback;
    private int code;
    private Object result;

    CallbackRunnable(GLConfig.Callback callback, Object result, int errCode) {
        this.callback = callback;
        this.result = result;
        this.code = errCode;
    }

    @Override
    public final void run() {
        this.callback.onCallback(this.result, this.code);
    }
}
