/*
 * Click handler that CouponStatusAdapter attaches to the button of status 0 rows. It carries the
 * adapter and the row position fixed at bind time.
 */
package com.elmetra.shopping.android.client.adapter.order;

import android.view.View;

final class UseClickListener implements View.OnClickListener {
    final CouponStatusAdapter adapter;
    /**
     * Fixed at construction. A new instance is made on every bind, so the value matches the row
     * bound most recently.
     */
    final int position;

    UseClickListener(final CouponStatusAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
    }
}
