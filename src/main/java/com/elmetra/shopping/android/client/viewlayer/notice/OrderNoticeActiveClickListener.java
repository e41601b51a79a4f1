/*
 * Opens the active-message list from OrderNoticeActivity and hides the active-message tag.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.content.Intent;
import android.view.View;

final class OrderNoticeActiveClickListener implements View.OnClickListener {
     final OrderNoticeActivity activity;

    OrderNoticeActiveClickListener(OrderNoticeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ActiveMessageActivity.class);
        activity.startActivity(intent);
        // The tag is hidden as soon as the list is opened, without waiting for the list to load.
        activity.activeTag.setVisibility(View.GONE);
    }
}
