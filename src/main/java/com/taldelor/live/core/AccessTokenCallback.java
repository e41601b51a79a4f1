/*
 * Continues a server-URL lookup that had no valid session. GLConfig.getServerUrl passes this to
 * getAppToken. Once the app token arrives, its access token is set on the pending ServerUrlRequest
 * and the request is sent through GLConfig.fetchServerUrl.
 */
package com.taldelor.live.core;

import com.taldelor.live.core.api.request.ServerUrlRequest;
import com.taldelor.live.core.model.AuthToken;

final class AccessTokenCallback implements GLConfig.Callback {

    private GLConfig.Callback callback;
    private ServerUrlRequest request;

    AccessTokenCallback(GLConfig.Callback callback, ServerUrlRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void onCallback(Object t, int resultCode) {
        // On failure the caller's callback gets a null result with the failing code, and no
        // server-URL request is sent.
        if (resultCode != 200) {
            GLConfig.postCallback(callback, null, resultCode);
            return;
        }
        // The cast assumes that a 200 result carries an AuthToken.
        request.setAuthToken(((AuthToken) t).getAccessToken());
        GLConfig.fetchServerUrl(this.request, callback);
    }
}
