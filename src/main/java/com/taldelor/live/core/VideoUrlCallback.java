/*
 * Adapts the video-URL response for GLRoomSession.getVideoUrl. Unlike the other session callbacks,
 * it caches nothing on the session.
 */
package com.taldelor.live.core;

import com.taldelor.live.core.api.net.ApiResponse;
import com.taldelor.live.core.api.response.VideoUrlResponse;
import com.taldelor.live.core.model.VideoQualityUrl;

final class VideoUrlCallback implements ApiCallback {
    private GLRoomSession.Callback callback;

    VideoUrlCallback(GLRoomSession session, GLRoomSession.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCallback(ApiResponse response) {
        int resultCode = ((VideoUrlResponse) response).getResultCode();
        // The result is read and passed on even when the code is not 200, so the callback should
        // check resultCode before trusting the data.
        VideoQualityUrl result = ((VideoUrlResponse) response).getResult();
        final GLRoomSession.Callback callback = this.callback;
        if (callback != null) {
            callback.onFinish(resultCode, result);
        }
    }
}
