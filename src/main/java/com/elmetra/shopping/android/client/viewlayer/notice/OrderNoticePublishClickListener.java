/*
 * Opens the published message list from OrderNoticeActivity and hides the publish tag.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.content.Intent;
import android.view.View;

final class OrderNoticePublishClickListener implements View.OnClickListener {

    final OrderNoticeActivity activity;

    OrderNoticePublishClickListener(OrderNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PublishMessageActivity.class);
        activity.startActivity(intent);
        // The tag is hidden as soon as the list is opened, without waiting for the list to load.
        activity.publishTag.setVisibility(View.GONE);
    }
}
