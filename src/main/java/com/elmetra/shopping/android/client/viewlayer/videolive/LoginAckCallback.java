package com.elmetra.shopping.android.client.viewlayer.videolive;

import com.taldelor.live.chat.Ack;
import com.taldelor.live.chat.Data;
import com.taldelor.live.chat.LoginAck;
import com.elmetra.shopping.android.client.widget.LoadingHelper;

/**
 * Answer of the chat login: closes the loading dialog; 200 announces the viewer in the room (flag
 * 1001), anything else a toast.
 */
final class LoginAckCallback implements Ack<LoginAck> {
    final LiveDetailActivity activity;

    LoginAckCallback(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ack(Data data) {
        LoadingHelper.hide();
        if (data.getCode() == 200) {
            activity.sendSystemNotice("1001", "进入了直播间");
        } else {
            activity.showToast("聊天服务器登录失败");
        }
    }
}
