/*
 * Shows a RecyclerView list of ActiveData entries. onCreateViewHolder inflates an
 * item_notice_message row and wraps it in an ActiveViewHolder. onBindViewHolder then writes the
 * entry's content, title and send time into that holder's text views. Rows here get no click
 * handling.
 */
package com.elmetra.shopping.android.client.adapter.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.ActiveData;
import com.elmetra.shopping.android.client.utils.PriceFormatter;

import java.util.List;

public final class ActiveAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ActiveData> items;

    public ActiveAdapter(Context context, List<ActiveData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_message, parent, false);
        return new ActiveViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActiveViewHolder messageHolder = (ActiveViewHolder) holder;
        messageHolder.position = position;
        ActiveData date = items.get(position);
        String contentStr = date.getContent();
        messageHolder.contentView.setText(contentStr);
        // Appending "" turns the result into a String, so a null title is displayed as the text
        // "null" instead of failing.
        messageHolder.titleView.setText(date.getTitle() + "");
        // The send time goes through PriceFormatter.formatRelativeTime before display, and the
        // same string concatenation is applied to its result.
        messageHolder.timeView.setText(PriceFormatter.formatRelativeTime(date.getSendTime()) + "");
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView binds nothing rather than calling
        // items.size() on null.
        return items == null ? 0 : items.size();
    }

}
