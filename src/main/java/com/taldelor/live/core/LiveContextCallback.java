/*
 * Adapts the live-context API response for GLRoomSession.getLiveContext. On code 200 the context
 * is stored on the session, so the getLiveContext() getter returns it later. The caller's callback
 * gets the code and the context, which is null on failure.
 */
package com.taldelor.live.core;

import com.taldelor.live.core.api.net.ApiResponse;
import com.taldelor.live.core.api.response.LiveContextResponse;
import com.taldelor.live.core.model.LiveContext;

final class LiveContextCallback implements ApiCallback {
    private GLRoomSession.Callback callback;
    private GLRoomSession session;

    LiveContextCallback(GLRoomSession session, GLRoomSession.Callback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onCallback(ApiResponse response) {
        int resultCode = ((LiveContextResponse) response).getResultCode();
        LiveContext liveContext = null;
        if (resultCode == 200) {
            liveContext = ((LiveContextResponse) response).getResult();
            session.liveContext = liveContext;
        }
        // The callback is called directly on the delivering thread, not posted to the main thread.
        final GLRoomSession.Callback callback = this.callback;
        if (callback != null) {
            callback.onFinish(resultCode, liveContext);
        }
    }
}
