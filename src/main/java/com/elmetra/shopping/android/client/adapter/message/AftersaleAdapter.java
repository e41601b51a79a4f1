/*
 * Shows a RecyclerView list of AftersaleData entries in item_notice_message rows and reports row
 * taps. onBindViewHolder fills the title, content and send time and stores the position on the
 * holder. Tapping a row runs AftersaleClickListener, which passes that stored position to the
 * public listener field if it has been set.
 */
package com.elmetra.shopping.android.client.adapter.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.AftersaleData;
import com.elmetra.shopping.android.client.utils.PriceFormatter;

import java.util.List;

public final class AftersaleAdapter extends RecyclerView.Adapter {
    /**
     * Assigned directly by callers, because this adapter has no setter. While it is null, row taps
     * do nothing.
     */
    public AftersaleItemListener listener;
    private Context context;
    private List<AftersaleData> items;

    public AftersaleAdapter(Context context, List<AftersaleData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_message, parent, false);
        return new AftersaleViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AftersaleViewHolder messageHolder = (AftersaleViewHolder) holder;
        // The click listener reads this value, so a tap reports the position from the row's most
        // recent bind.
        messageHolder.position = position;
        AftersaleData date = items.get(position);
        String contentStr = date.getContent();
        String title = date.getTitle();
        messageHolder.titleView.setText(title);
        messageHolder.contentView.setText(contentStr);
        // Unlike the title and content, the formatted send time is concatenated with "", so a null
        // result is displayed as "null".
        messageHolder.timeView.setText(PriceFormatter.formatRelativeTime(date.getSendTime()) + "");
    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows, so nothing is bound.
        return items == null ? 0 : items.size();
    }
}
