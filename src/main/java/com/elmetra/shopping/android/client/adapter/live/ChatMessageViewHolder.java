/*
 * Holds the nickname and content views of a chat row, found once when the row is created so that
 * ChatMessageAdapter can rebind them without searching again.
 */
package com.elmetra.shopping.android.client.adapter.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

/**
 * 聊天消息行的 ViewHolder：发送人昵称和消息内容。
 */
final class ChatMessageViewHolder extends RecyclerView.ViewHolder {
    TextView nameText;
    TextView contentText;

    ChatMessageViewHolder(View view) {
        super(view);
        nameText = (TextView) view.findViewById(R.id.chat_message_name);
        contentText = (TextView) view.findViewById(R.id.chat_message_text);
    }
}
