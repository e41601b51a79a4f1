/*
 * Caches the image and text views of one item_order_message row, makes the whole row clickable
 * with itself as the listener, and reports taps to the adapter's OrderItemListener.
 */
package com.elmetra.shopping.android.client.adapter.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

final class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final OrderAdapter adapter;
    /**
     * Written by OrderAdapter.onBindViewHolder. A click reports whatever value was stored at the
     * row's last bind.
     */
    public int position;
    public ImageView imageView;
    public TextView statusView;
    public TextView timeView;
    public TextView numberView;
    public TextView nameView;
    public TextView contentView;

    public OrderViewHolder(OrderAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        ActivityHelper.getScreenWidth();

        imageView = (ImageView) view.findViewById(R.id.order_img);
        statusView = (TextView) view.findViewById(R.id.order_stated);
        timeView = (TextView) view.findViewById(R.id.message_time);
        numberView = (TextView) view.findViewById(R.id.logins_namber);
        nameView = (TextView) view.findViewById(R.id.logins_name);
        contentView = (TextView) view.findViewById(R.id.message_text);

        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The listener is read through the adapter at click time, so it can be changed with
        // setListener after the rows already exist.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
