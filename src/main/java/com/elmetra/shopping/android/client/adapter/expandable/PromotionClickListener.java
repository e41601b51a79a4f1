/*
 * Handles a tap on a store's promotion row in the order list, passing the store position and the
 * label's TextView to the adapter's promotion listener.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

import android.view.View;
import android.widget.TextView;

final class PromotionClickListener implements View.OnClickListener {
    private final OrderExpandableAdapter adapter;
    private final String text;
    private final int groupPosition;
    private final TextView textView;

    PromotionClickListener(OrderExpandableAdapter adapter, String text, int groupPosition, TextView textView) {
        this.adapter = adapter;
        this.text = text;
        this.groupPosition = groupPosition;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // text is the label as it was at bind time; "暂无" means no promotions, so the tap does
        // nothing.
        if (!"暂无".equals(text)){
            adapter.promotionListener.onPromotionClick(groupPosition, textView);
        }
    }
}
