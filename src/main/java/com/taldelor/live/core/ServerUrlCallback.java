/*
 * Stores the server-URL response in GLConfig.serverUrl and posts it with its result code to the
 * caller on the main thread.
 */
package com.taldelor.live.core;

import com.taldelor.live.core.api.net.ApiResponse;
import com.taldelor.live.core.api.response.ServerUrlResponse;

final class ServerUrlCallback implements ApiCallback {

    private GLConfig.Callback callback;

    ServerUrlCallback(GLConfig.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCallback(ApiResponse response) {
        ServerUrlResponse result = (ServerUrlResponse) response;
        // The result is stored whatever the result code, and getServerUrl reuses any non-null
        // value without checking how it was obtained.
        GLConfig.serverUrl = result.getResult();
        GLConfig.postCallback(this.callback, GLConfig.serverUrl, result.getResultCode());
    }
}
