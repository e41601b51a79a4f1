/*
 * Holds the text views of one after-sale row and the adapter that created it. The adapter is how
 * the click listener reaches the current item listener.
 */
package com.elmetra.shopping.android.client.adapter.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

final class AftersaleViewHolder extends RecyclerView.ViewHolder {
    final AftersaleAdapter adapter;
    int position;
    TextView contentView;
    TextView timeView;
    TextView titleView;

    public AftersaleViewHolder(AftersaleAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        contentView = (TextView) view.findViewById(R.id.message_text);
        timeView = (TextView) view.findViewById(R.id.message_time);
        titleView = (TextView) view.findViewById(R.id.message_title);

        // The whole row view is made clickable, so a tap anywhere on it reports this holder's
        // position.
        view.setOnClickListener(new AftersaleClickListener(this, adapter));
    }

}
