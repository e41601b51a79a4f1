/*
 * Shows MessageNoticeData entries in item_publish_message rows. Each bind writes the text and
 * formatted send time, stores the position on the holder, and shows or hides a bottom area
 * depending on the content type. Only the row's goto view is clickable. Its MessageGotoListener
 * hands the stored position to the public listener field when that field is set.
 */
package com.elmetra.shopping.android.client.adapter.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.MessageNoticeData;
import com.elmetra.shopping.android.client.utils.PriceFormatter;

import java.util.List;

public final class MessageAdapter extends RecyclerView.Adapter {
    /**
     * Assigned directly by callers. While it is null, goto taps are ignored.
     */
    public MessageItemListener listener;
    private Context context;
    private List<MessageNoticeData> messages;

    public MessageAdapter(Context context, List<MessageNoticeData> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_message, parent, false);
        return new MessageViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder messageHolder = (MessageViewHolder) holder;
        messageHolder.position = position;
        MessageNoticeData date = messages.get(position);
        String contentStr = date.getText();
        messageHolder.contentView.setText(contentStr);
        messageHolder.timeView.setText(PriceFormatter.formatRelativeTime(date.getSendTime()) + "");

        // The bottom view is set on every bind, in both branches, so a recycled holder never keeps
        // the visibility of an earlier row. Content type 2 or 3 shows it, and any other value,
        // such as 1, removes it from layout with GONE.
        int contentType = date.getContentType();
        if (contentType == 2 || contentType == 3) {
            messageHolder.bottomView.setVisibility(View.VISIBLE);
        } else {
            messageHolder.bottomView.setVisibility(View.GONE);
        }

    }

    @Override
    public final int getItemCount() {
        // A null message list is reported as zero rows.
        return messages == null ? 0 : messages.size();
    }

}
