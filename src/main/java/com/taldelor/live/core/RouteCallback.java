/*
 * Receives the route-config response. On code 200 it caches the result in GLConfig.apiUrl. It then
 * posts to the caller on the main thread.
 */
package com.taldelor.live.core;

import com.taldelor.live.core.api.net.ApiResponse;
import com.taldelor.live.core.api.response.RouteConfigResponse;

final class RouteCallback implements ApiCallback {

    private GLConfig.Callback callback;

    RouteCallback(GLConfig.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCallback(ApiResponse response) {
        int resultCode = ((RouteConfigResponse) response).getResultCode();
        if (resultCode == 200) {
            GLConfig.apiUrl = ((RouteConfigResponse) response).getResult();
        }
        // On failure the callback still receives whatever apiUrl was already cached, which may be
        // null, together with the failing code.
        GLConfig.postCallback(this.callback, GLConfig.apiUrl, resultCode);
    }
}
