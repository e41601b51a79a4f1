/*
 * Opens the after-sale message list from OrderNoticeActivity and hides the after-sale tag.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.content.Intent;
import android.view.View;

final class OrderNoticeAfterSaleClickListener implements View.OnClickListener {
       final OrderNoticeActivity activity;

    OrderNoticeAfterSaleClickListener(OrderNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AfterMessageActivity.class);
        activity.startActivity(intent);
        // The tag is hidden as soon as the list is opened, without waiting for the list to load.
        activity.afterTag.setVisibility(View.GONE);
    }
}
