package com.taldelor.live.core.request;

import com.taldelor.live.core.ApiCallback;
import com.taldelor.live.core.api.net.ApiResponse;

/**
 * Hands a finished request's result to its callback on the main thread; a request without a
 * callback is dropped.
 */
final class DeliverResultRunnable implements Runnable {

    private BaseRequest request;

    DeliverResultRunnable(BaseRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        ApiCallback callback = request.getCallback();
        if (callback != null) {
            callback.onCallback((ApiResponse) request.getResult());
        }
    }
}
