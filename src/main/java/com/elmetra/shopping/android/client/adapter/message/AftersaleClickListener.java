/*
 * Passes a tap on an after-sale row to the adapter's AftersaleItemListener, using the position
 * that was last stored in the holder.
 */
package com.elmetra.shopping.android.client.adapter.message;

import android.view.View;

final class AftersaleClickListener implements View.OnClickListener {
    final AftersaleViewHolder holder;
    final AftersaleAdapter adapter;

    AftersaleClickListener(AftersaleViewHolder holder, AftersaleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The listener is looked up on every click, so one that is set after the rows are created
        // still receives taps.
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(holder.position);
        }
    }
}
