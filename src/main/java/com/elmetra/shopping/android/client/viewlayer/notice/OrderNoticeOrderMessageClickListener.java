/*
 * Opens the order message list from OrderNoticeActivity and hides the order message tag.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.content.Intent;
import android.view.View;

final class OrderNoticeOrderMessageClickListener implements View.OnClickListener {
    final OrderNoticeActivity activity;

    OrderNoticeOrderMessageClickListener(OrderNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OrderMessageActivity.class);
        activity.startActivity(intent);
        // The tag is hidden as soon as the list is opened, without waiting for the list to load.
        activity.orderTag.setVisibility(View.GONE);
    }
}
