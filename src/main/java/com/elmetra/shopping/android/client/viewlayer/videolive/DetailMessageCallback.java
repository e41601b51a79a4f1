package com.elmetra.shopping.android.client.viewlayer.videolive;

import com.taldelor.live.chat.Message;
import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * Result of reporting a chat message to the backend. A received message (robot flag "0") is added
 * to the chat list either way; the viewer's own comment is shown by SendMessageAck instead.
 */
final class DetailMessageCallback extends ApiCallback {
    final LiveDetailActivity activity;
    final String robotFlag;
    final Message message;

    DetailMessageCallback(LiveDetailActivity activity, String robotFlag, Message message) {
        this.activity = activity;
        this.robotFlag = robotFlag;
        this.message = message;
    }

    @Override
    public final void onFailure() {
        if ("0".equals(robotFlag)) {
            activity.addMessage(message);
        }
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        if ("0".equals(robotFlag)) {
            activity.addMessage(message);
        }
    }
}
