/*
 * Forwards a click on an after-sale row's right button to the adapter's right callback with the
 * holder's bound position; without a callback the click is ignored.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

import android.view.View;

final class RightButtonListener implements View.OnClickListener {
    final AfterSaleViewHolder holder;
    final AfterSaleAdapter adapter;
    RightButtonListener(AfterSaleViewHolder viewHolder, AfterSaleAdapter fatherAdapter) {
        holder = viewHolder;
        adapter = fatherAdapter;
    }

    @Override
    public final void onClick(View paramView) {
        // The callback is read through the holder's adapter at click time, so it may be set after
        // the rows exist.
        if (holder.adapter.rightButtonListener != null) {
            holder.adapter.rightButtonListener.onButtonClick(holder.position);
        }
    }
}
