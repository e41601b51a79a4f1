package com.taldelor.live.core;

import com.taldelor.live.core.api.net.ApiResponse;
import com.taldelor.live.core.api.response.RecordResponse;

/**
 * Reports only the result code of a set-recording-time call to the caller's callback, with null
 * data. The session argument is ignored and nothing is cached.
 */
final class RecordingTimeCallback implements ApiCallback {
    private GLRoomSession.Callback callback;

    RecordingTimeCallback(GLRoomSession session, GLRoomSession.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCallback(ApiResponse response) {
        int resultCode = ((RecordResponse) response).getResultCode();
        final GLRoomSession.Callback callback = this.callback;
        if (callback != null) {
            callback.onFinish(resultCode, null);
        }
    }
}
