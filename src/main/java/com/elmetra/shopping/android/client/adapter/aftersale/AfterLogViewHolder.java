/*
 * Holds the time and content text views of one log row, found by id once when the row view is
 * created so that each bind can reuse them.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

public final class AfterLogViewHolder extends RecyclerView.ViewHolder {
    TextView timeText;
    TextView contentText;
    final AfterLogAdapter adapter;

    public AfterLogViewHolder(AfterLogAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        timeText = (TextView) view.findViewById(R.id.message_time);
        contentText = (TextView) view.findViewById(R.id.content);
    }
}
