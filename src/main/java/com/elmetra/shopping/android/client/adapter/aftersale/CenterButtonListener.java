/*
 * Forwards a click on an after-sale row's center button to the adapter's center callback with the
 * holder's last bound position, and ignores the click while no callback is set.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

import android.view.View;

final class CenterButtonListener implements View.OnClickListener {
    final AfterSaleViewHolder holder;
    final AfterSaleAdapter adapter;
    CenterButtonListener(AfterSaleViewHolder viewHolder, AfterSaleAdapter fatherAdapter) {
        holder = viewHolder;
        adapter = fatherAdapter;
    }

    @Override
    public final void onClick(View paramView) {
        // The callback is read at click time, so one set after the rows were built still receives
        // clicks.
        if (holder.adapter.centerButtonListener != null) {
            holder.adapter.centerButtonListener.onButtonClick(holder.position);
        }
    }
}
