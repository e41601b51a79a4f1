package com.elmetra.shopping.android.client.adapter.live;

import android.view.View;

/**
 * Reports a tap on a live room row with the row's bound position.
 */
final class LiveRoomClickListener implements View.OnClickListener {
    final LiveRoomViewHolder holder;

    LiveRoomClickListener(LiveRoomViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.adapter.itemClickListener != null) {
            holder.adapter.itemClickListener.onItemClick(holder.position);
        }
    }
}
