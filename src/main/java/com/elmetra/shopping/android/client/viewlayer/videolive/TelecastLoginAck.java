package com.elmetra.shopping.android.client.viewlayer.videolive;

import com.taldelor.live.chat.Ack;
import com.taldelor.live.chat.Data;
import com.taldelor.live.chat.LoginAck;

/**
 * Answer of the anchor's chat login; only a failure is shown.
 */
final class TelecastLoginAck implements Ack<LoginAck> {
    final LiveTelecastActivity activity;

    TelecastLoginAck(LiveTelecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ack(Data data) {
        if (data.getCode() != 200) {
            activity.showToast("聊天服务器登录失败");
        }
    }
}
