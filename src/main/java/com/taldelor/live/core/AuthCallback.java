/*
 * Adapts the auth API response for GLRoomSession.auth. On code 200 it stores the token on the
 * session and marks the session valid. The caller's callback is then called with the code and the
 * token.
 */
package com.taldelor.live.core;

import com.taldelor.live.core.api.net.ApiResponse;
import com.taldelor.live.core.api.response.AuthResponse;
import com.taldelor.live.core.model.AuthToken;

final class AuthCallback implements ApiCallback {
    private GLRoomSession.Callback callback;
    private GLRoomSession session;

    AuthCallback(GLRoomSession session, GLRoomSession.Callback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onCallback(ApiResponse response) {
        int resultCode = ((AuthResponse) response).getResultCode();
        AuthToken result = null;
        // Any code other than 200 leaves the session's token and valid flag unchanged and passes a
        // null token to the callback.
        if (resultCode == 200) {
            result = ((AuthResponse) response).getResult();
            session.authToken = result;
            session.valid.set(true);
        }
        // The callback runs directly on whatever thread delivers the response, not through
        // GLConfig's main-thread handler.
        final GLRoomSession.Callback callback = this.callback;
        if (callback != null) {
            callback.onFinish(resultCode, result);
        }
    }
}
