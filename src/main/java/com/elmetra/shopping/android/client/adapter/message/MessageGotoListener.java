/*
 * Sends a tap on a publish message's goto view to the adapter's MessageItemListener, together with
 * the position from the holder's last bind.
 */
package com.elmetra.shopping.android.client.adapter.message;

import android.view.View;

final class MessageGotoListener implements View.OnClickListener {
    final MessageViewHolder holder;
    final MessageAdapter adapter;

    MessageGotoListener(MessageViewHolder holder, MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(holder.position);
        }
    }
}
