/*
 * Caches the views of one promotion row, together with the position and usability that
 * OrderProAdapter sets on each bind. It gives the row an OrderItemClickListener built from this
 * holder and the adapter.
 */
package com.elmetra.shopping.android.client.adapter.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

final class OrderProViewHolder extends RecyclerView.ViewHolder {
    final OrderProAdapter adapter;
    TextView contentText;
    TextView dateText;
    ImageView checkImage;
    TextView line;
    int position;
    boolean used;

    public OrderProViewHolder(final OrderProAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.contentText = (TextView) view.findViewById(R.id.pro_content_text);
        this.dateText = (TextView) view.findViewById(R.id.pro_date_text);
        this.checkImage = (ImageView) view.findViewById(R.id.pro_check);
        this.line = (TextView) view.findViewById(R.id.pro_line);
        // Attached to the whole row once per holder. The listener receives this holder, whose
        // position and used fields change with each bind.
        view.setOnClickListener(new OrderItemClickListener(this, adapter));
    }
}
