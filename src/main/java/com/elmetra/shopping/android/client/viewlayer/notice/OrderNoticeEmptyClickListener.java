/*
 * Holds OrderNoticeActivity, but its onClick is empty, so a click on the view it is set on does
 * nothing.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.view.View;

final class OrderNoticeEmptyClickListener implements View.OnClickListener {

    final OrderNoticeActivity activity;

    OrderNoticeEmptyClickListener(OrderNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
