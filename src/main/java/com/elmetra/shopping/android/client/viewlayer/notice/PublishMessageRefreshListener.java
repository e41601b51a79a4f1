/*
 * Reloads PublishMessageActivity from the first page on swipe-to-refresh.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

final class PublishMessageRefreshListener implements OnRefreshListener {

    final PublishMessageActivity activity;

    PublishMessageRefreshListener(PublishMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The empty keyword makes PublishMessageLoadCallback clear the list before adding the
        // page.
        activity.loadMessages("");
    }
}
