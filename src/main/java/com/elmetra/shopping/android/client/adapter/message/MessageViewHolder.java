/*
 * Caches the content text, time text and bottom view of one item_publish_message row. In the
 * constructor it attaches a MessageGotoListener to the publish_item_goto child.
 */
package com.elmetra.shopping.android.client.adapter.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

final class MessageViewHolder extends RecyclerView.ViewHolder {
    TextView contentView;
    View bottomView;
    TextView timeView;
    final MessageAdapter adapter;
    int position;

    public MessageViewHolder(MessageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        contentView = (TextView) view.findViewById(R.id.publish_item_message);
        timeView = (TextView) view.findViewById(R.id.publish_item_tiem);
        bottomView = view.findViewById(R.id.publish_item_bottom);
        // Only the goto child gets a click listener, so tapping elsewhere in the row reports
        // nothing.
        view.findViewById(R.id.publish_item_goto).setOnClickListener(new MessageGotoListener(this, adapter));
    }
}
