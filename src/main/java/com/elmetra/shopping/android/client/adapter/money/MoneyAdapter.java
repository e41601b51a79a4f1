/*
 * Shows MoneyData records in item_money_recycler rows. The description and time are written as
 * given. The amount is written only when the state is "0" or "1", and the state also picks the
 * amount's text color.
 */
package com.elmetra.shopping.android.client.adapter.money;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.money.MoneyData;

import java.util.ArrayList;

public final class MoneyAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<MoneyData> moneyList;

    /**
     * Unlike the message adapters, this class keeps the ArrayList without a null check, and
     * getItemCount calls size() on it directly.
     */
    public MoneyAdapter(Context context, ArrayList<MoneyData> moneyList) {
        this.context = context;
        this.moneyList = moneyList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money_recycler, parent, false);
        return new MoneyViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoneyViewHolder moneyViewHolder = (MoneyViewHolder) holder;
        moneyViewHolder.nameView.setText(moneyList.get(position).getDescribe());
        moneyViewHolder.dateView.setText(moneyList.get(position).getTime());

        // State "0" shows the amount in rgb_999999 and state "1" shows it in rgb_141414. For any
        // other state, the amount text and color stay as they were on the recycled view.
        // getState() must be non-null, because equals is called on it.
        if (moneyList.get(position).getState().equals("0")) {
            moneyViewHolder.numberView.setText(moneyList.get(position).getMoney());
            moneyViewHolder.numberView.setTextColor(context.getResources().getColor(R.color.rgb_999999));
        } else if (moneyList.get(position).getState().equals("1")) {
            moneyViewHolder.numberView.setText(moneyList.get(position).getMoney());
            moneyViewHolder.numberView.setTextColor(context.getResources().getColor(R.color.rgb_141414));
        }
    }

    @Override
    public final int getItemCount() {
        // There is no null guard, so the list passed to the constructor must be non-null before
        // the RecyclerView asks for the row count.
        return moneyList.size();
    }
}
