package com.elmetra.shopping.android.client.viewlayer.videolive;

import com.taldelor.live.chat.Ack;
import com.taldelor.live.chat.Data;
import com.taldelor.live.chat.Message;
import com.taldelor.live.chat.SendMsgAck;

/**
 * Answer of the chat server to a message this viewer sent: 200 shows it in the chat list under the
 * viewer's chat nickname, anything else a toast.
 */
final class SendMessageAck implements Ack<SendMsgAck> {
    final LiveDetailActivity activity;
    final Message message;

    SendMessageAck(LiveDetailActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void ack(Data data) {
        if (data.getCode() == 200) {
            message.setSenderNickname(activity.chatSession.getNickname());
            activity.addMessage(message);
        } else {
            activity.showToast("消息发送失败");
        }
    }
}
