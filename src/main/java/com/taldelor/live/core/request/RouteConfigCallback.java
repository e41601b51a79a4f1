/*
 * Wakes every thread waiting on a lock once the route config callback fires, whatever result and
 * code it reports. BaseRequest.sendRequest waits on that lock.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.GLConfig;

final class RouteConfigCallback implements GLConfig.Callback {
    private Object lock;

    RouteConfigCallback(BaseRequest request, Object lock) {
        this.lock = lock;
    }

    @Override
    public final void onCallback(Object result, int code) {
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
