/*
 * Caches the content, time and title TextViews of one item_notice_message row so ActiveAdapter can
 * fill them on each bind without looking them up again.
 */
package com.elmetra.shopping.android.client.adapter.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

final class ActiveViewHolder extends RecyclerView.ViewHolder {
    final ActiveAdapter adapter;
    /**
     * This is set by ActiveAdapter.onBindViewHolder each time the row is rebound.
     */
    int position;
    TextView contentView;
    TextView timeView;
    TextView titleView;

    public ActiveViewHolder(ActiveAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        contentView = (TextView) view.findViewById(R.id.message_text);
        timeView = (TextView) view.findViewById(R.id.message_time);
        titleView = (TextView) view.findViewById(R.id.message_title);
    }
}
