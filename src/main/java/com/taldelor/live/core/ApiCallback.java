package com.taldelor.live.core;

import com.taldelor.live.core.api.net.ApiResponse;

/**
 * Receives a request's response on the main thread; the callbacks cast it to the response class
 * of their request.
 */
public interface ApiCallback {
    void onCallback(ApiResponse response);
}
