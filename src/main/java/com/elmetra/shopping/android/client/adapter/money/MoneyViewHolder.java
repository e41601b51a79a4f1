/*
 * Caches the name, date and amount TextViews of one item_money_recycler row so MoneyAdapter can
 * fill them on each bind without looking them up again.
 */
package com.elmetra.shopping.android.client.adapter.money;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

final class MoneyViewHolder extends RecyclerView.ViewHolder {
    final MoneyAdapter adapter;
    TextView nameView;
    TextView dateView;
    TextView numberView;

    public MoneyViewHolder(MoneyAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        nameView = (TextView) v.findViewById(R.id.money_name);
        dateView = (TextView) v.findViewById(R.id.money_date);
        numberView = (TextView) v.findViewById(R.id.money_number);
    }
}
