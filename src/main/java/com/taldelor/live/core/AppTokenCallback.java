/*
 * Second step of GLConfig.getAppToken, receiving the route-config result. On success it sends an
 * AppTokenRequest and hands itself, which holds the caller's callback, to
 * AppTokenResponseCallback. On failure it clears the cached token.
 */
package com.taldelor.live.core;

import com.taldelor.live.core.api.request.AppTokenRequest;

final class AppTokenCallback implements GLConfig.Callback {
    final GLConfig.Callback callback;

    AppTokenCallback(GLConfig.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCallback(Object t, int resultCode) {
        if (resultCode != 200) {
            // Clears the placeholder token that getAppToken stored before starting, so the next
            // getAppToken call starts over instead of finding a non-null token.
            GLConfig.authToken = null;
            GLConfig.postCallback(callback, null, resultCode);
        } else {
            AppTokenRequest request = new AppTokenRequest(GLConfig.appkey);
            request.setCallback(new AppTokenResponseCallback(this));
            GLConfig.client.execute(request, request.getResult());
        }
    }
}
