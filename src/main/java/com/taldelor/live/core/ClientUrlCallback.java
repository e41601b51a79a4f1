/*
 * Adapts the client-URL API response for GLRoomSession.getClientUrl. On code 200 it stores the
 * result on the session. The caller's callback then gets the code and the result, which is null on
 * failure.
 */
package com.taldelor.live.core;

import com.taldelor.live.core.api.net.ApiResponse;
import com.taldelor.live.core.api.response.ClientUrlResponse;
import com.taldelor.live.core.model.ClientUrl;

final class ClientUrlCallback implements ApiCallback {
    private GLRoomSession.Callback callback;
    private GLRoomSession session;

    ClientUrlCallback(GLRoomSession session, GLRoomSession.Callback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onCallback(ApiResponse response) {
        int resultCode = ((ClientUrlResponse) response).getResultCode();
        ClientUrl result = null;
        if (resultCode == 200) {
            result = ((ClientUrlResponse) response).getResult();
            // Because of this assignment, session.getClientUrl() returns the last successful
            // result afterwards.
            session.clientUrl = result;
        }
        final GLRoomSession.Callback callback = this.callback;
        if (callback != null) {
            callback.onFinish(resultCode, result);
        }
    }
}
