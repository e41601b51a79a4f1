/*
 * Caches the text views and three action buttons of one after-sale row, and wires each button to
 * its listener class once, when the holder is created. The listeners keep this holder, so a click
 * reports whatever position onBindViewHolder last wrote into the position field.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

public final class AfterSaleViewHolder extends RecyclerView.ViewHolder {
    final AfterSaleAdapter adapter;
    /**
     * Index of the row currently bound, written by AfterSaleAdapter.onBindViewHolder; it is 0
     * until the first bind.
     */
    int position;
    TextView serviceNoText;
    TextView stateText;
    TextView descText;
    TextView timeText;
    TextView leftButton;
    TextView centerButton;
    private TextView rightButton;

    public AfterSaleViewHolder(AfterSaleAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        serviceNoText = (TextView) view.findViewById(R.id.after_serviceno);
        stateText = (TextView) view.findViewById(R.id.after_state_text);
        descText = (TextView) view.findViewById(R.id.after_desc_text);
        timeText = (TextView) view.findViewById(R.id.after_time_text);
        leftButton = (TextView) view.findViewById(R.id.after_detail_btn_left);
        centerButton = (TextView) view.findViewById(R.id.after_detail_btn_center);
        rightButton = (TextView) view.findViewById(R.id.after_detail_btn_right);
        leftButton.setOnClickListener(new LeftButtonListener(this, adapter));
        rightButton.setOnClickListener(new RightButtonListener(this, adapter));
        centerButton.setOnClickListener(new CenterButtonListener(this, adapter));
    }

}
