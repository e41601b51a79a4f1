/*
 * RecyclerView adapter for live chat rows. Each row shows the sender nickname with "：" and the
 * message text. A text that starts with one of the three marks loses that prefix before display.
 * Only like and login marks count as notices, which decide the text colour.
 */
package com.elmetra.shopping.android.client.adapter.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldelor.live.chat.Message;
import com.elmetra.piaochonghui.android.client.R;

import java.util.List;

/**
 * 直播间聊天列表：每行“昵称：内容”。带“智象的点赞/登录/评论”前缀的消息去掉前缀显示，点赞和登录通知用提示色。
 */
public final class ChatMessageAdapter extends RecyclerView.Adapter {
    static final String LIKE_MARK = "智象的点赞";
    static final String LOGIN_MARK = "智象的登录";
    static final String COMMENT_MARK = "智象的评论";

    private Context context;
    private List<Message> messages;

    public ChatMessageAdapter(Context context, List<Message> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false);
        return new ChatMessageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessageViewHolder messageHolder = (ChatMessageViewHolder) holder;
        Message message = messages.get(position);
        String text = message.getText();
        // notice is decided before the prefix is stripped, because the prefix is what identifies
        // it.
        boolean notice = text.startsWith(LIKE_MARK) || text.startsWith(LOGIN_MARK);
        if (notice || text.startsWith(COMMENT_MARK)) {
            // LIKE_MARK's length is used for all three prefixes, which works because each mark is
            // five characters: a text of COMMENT_MARK followed by "hi" becomes "hi".
            text = text.substring(LIKE_MARK.length());
        }
        // A null nickname shows as just "：".
        String name = message.getSenderNickname() == null ? "" : message.getSenderNickname();
        messageHolder.nameText.setText(name + "：");
        messageHolder.contentText.setText(text);
        messageHolder.contentText.setTextColor(context.getResources().getColor(
                notice ? R.color.rgb_febc1d : R.color.rgb_ffffff));
    }

    @Override
    public final int getItemCount() {
        // messages must not be null; the adapter holds the list it was given, so callers change
        // that list and then notify.
        return messages.size();
    }
}
