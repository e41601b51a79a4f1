/*
 * Forwards a click on an after-sale row's left button to the adapter's left callback with the
 * holder's bound position; without a callback the click is ignored.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

import android.view.View;

final class LeftButtonListener implements View.OnClickListener {
    final AfterSaleViewHolder holder;
    final AfterSaleAdapter adapter;
    LeftButtonListener(AfterSaleViewHolder viewHolder, AfterSaleAdapter fatherAdapter) {
        holder = viewHolder;
        adapter = fatherAdapter;
    }

    @Override
    public final void onClick(View paramView) {
        // The callback is looked up through the holder's adapter on each click rather than being
        // captured when the listener is built.
        if (holder.adapter.leftButtonListener != null) {
            holder.adapter.leftButtonListener.onButtonClick(holder.position);
        }
    }
}
