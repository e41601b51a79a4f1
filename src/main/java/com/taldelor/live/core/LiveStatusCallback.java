/*
 * Adapts the set-live-status response into a result-code-only callback. The session argument is
 * accepted but not kept, and the callback's data is always null.
 */
package com.taldelor.live.core;

import com.taldelor.live.core.api.net.ApiResponse;
import com.taldelor.live.core.api.response.LiveStatusResponse;

final class LiveStatusCallback implements ApiCallback {
    private GLRoomSession.Callback callback;

    LiveStatusCallback(GLRoomSession session, GLRoomSession.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCallback(ApiResponse response) {
        int resultCode = ((LiveStatusResponse) response).getResultCode();
        final GLRoomSession.Callback callback = this.callback;
        if (callback != null) {
            callback.onFinish(resultCode, null);
        }
    }
}
