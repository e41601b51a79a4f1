/*
 * Shows a list of after-sale log entries in a RecyclerView, one row per DescData, each with a deal
 * time and a description. onCreateViewHolder inflates item_afterlog and wraps it in an
 * AfterLogViewHolder. That holder looks up the two text views, which onBindViewHolder later fills
 * from the list entry at the bound position.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.AfterLogModel;

import java.util.List;

public final class AfterLogAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AfterLogModel.DescData> logs;

    public AfterLogAdapter(Context context, List<AfterLogModel.DescData> logs) {
        this.context = context;
        this.logs = logs;
    }

    @Override
    public final int getItemCount() {
        // The list given to the constructor must be non-null, because its size is read directly
        // with no guard.
        return logs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder logItemViewHolder, int position) {
        AfterLogViewHolder afterLogItemViewHolder = (AfterLogViewHolder) logItemViewHolder;
        afterLogItemViewHolder.timeText.setText(logs.get(position).getDealTime());
        // Concatenating with an empty string turns a null description into the text "null" instead
        // of passing null to setText.
        afterLogItemViewHolder.contentText.setText("" + logs.get(position).getDescription());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AfterLogViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_afterlog, viewGroup, false));
    }
}
