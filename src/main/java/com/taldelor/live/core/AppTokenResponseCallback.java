package com.taldelor.live.core;

import com.taldelor.live.core.api.net.ApiResponse;
import com.taldelor.live.core.api.response.AuthResponse;

/**
 * Last step of getAppToken. A 200 replaces the placeholder with the issued token; any other code
 * clears it, so the next call retries.
 */
final class AppTokenResponseCallback implements ApiCallback {

    private AppTokenCallback parent;

    AppTokenResponseCallback(AppTokenCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onCallback(ApiResponse response) {
        int resultCode = ((AuthResponse) response).getResultCode();
        if (resultCode == 200) {
            GLConfig.authToken = ((AuthResponse) response).getResult();
        } else {
            GLConfig.authToken = null;
        }
        GLConfig.postCallback(parent.callback, GLConfig.authToken, resultCode);
    }
}
